package com.tencent.widget.vlayout.layout;

import com.tencent.widget.vlayout.LayoutHelper;

/** A section of full-width rows, one under the other. */
public class LinearLayoutHelper
  extends LayoutHelper
{
}
