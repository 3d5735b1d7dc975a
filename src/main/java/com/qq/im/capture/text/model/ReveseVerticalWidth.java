/*
 * Mirrors the column order of entries already placed by PerVerticalLineLength. It refills the same
 * columns in the same order and gives each entry the start x of the column at the opposite end. It
 * needs that visitor's lines and line count from the same chain.
 */
package com.qq.im.capture.text.model;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.FontVisitor;
import unnamed.LineSlot;

public class ReveseVerticalWidth
    implements FontVisitor
{

    int lineCount;
    ArrayList lines;

    public ReveseVerticalWidth(ArrayList arraylist, int count)
    {
        lines = arraylist;
        lineCount = count;
        // Fill counts are cleared so the capacities can be reused for this second pass.
        Iterator iterator = lines.iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            ((LineSlot)iterator.next()).count = 0;
        } while (true);
    }

    @Override
    public Object visit(TopFontConnector topfontconnector)
    {
        if (topfontconnector.fontInfo instanceof NormalFontInfo)
        {
            NormalFontInfo normalfontinfo = (NormalFontInfo)topfontconnector.fontInfo;
            int i = 0;
            while (i < lineCount) 
            {
                LineSlot lineslot = (LineSlot)lines.get(i);
                // With 3 columns, column 0 takes column 2's start and column 1 keeps its own.
                LineSlot mirroredSlot = (LineSlot)lines.get(lineCount - i - 1);
                if (lineslot.count < lineslot.capacity)
                {
                    normalfontinfo.x = mirroredSlot.start;
                    lineslot.count = lineslot.count + 1;
                    break;
                }
                i++;
            }
        }
        return topfontconnector.next.accept(this);
    }

    @Override
    public Object visit(BottomFontConnector bottomfontconnector)
    {
        return bottomfontconnector;
    }
}
