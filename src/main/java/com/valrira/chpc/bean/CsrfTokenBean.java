/*
 * Declares no fields, so deserializing into it keeps nothing.
 */
package com.valrira.chpc.bean;

public class CsrfTokenBean {
}
