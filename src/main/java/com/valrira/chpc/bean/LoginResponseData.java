package com.valrira.chpc.bean;

/** The one-click login answers with the same fields as the password login. */
public class LoginResponseData extends LoginResponseBean {
}
