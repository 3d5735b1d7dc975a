package com.tribe.async.async;

/** The context a job or segment runs in, handed to its runSegment and on to request callbacks. */
public class JobContext {}
