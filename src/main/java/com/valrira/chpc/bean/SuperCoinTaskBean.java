package com.valrira.chpc.bean;

/** A super-coin task carries the fields of a standard task (the coins tab answers a subset). */
public class SuperCoinTaskBean extends StandardTaskBean {
}
