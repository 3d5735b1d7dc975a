package com.tencent.widget.vlayout.layout;

import com.tencent.widget.vlayout.LayoutHelper;

/** A section of a single full-width item. */
public class SingleLayoutHelper
  extends LayoutHelper
{
}
