package com.tencent.wordsegment;

/** One meaning the native analyser found in a context; filled by the native calls only. */
public class SemanticItem
{
}
