package com.valrira.chpc.bean;

/** A claimed award answers with the same fields as a task's message. */
public class TaskAwardBean extends SingleTaskMessage {
}
