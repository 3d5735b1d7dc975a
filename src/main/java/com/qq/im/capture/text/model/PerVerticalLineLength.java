/*
 * Measures plain-text entries and distributes them into vertical columns, each with a capacity and
 * a vertical offset. Each entry goes into the first column with room and is placed below that
 * column's earlier entries. Its x moves right one step for each full column it passes. After a
 * walk, getLines holds each column's fill state and start x, and getLineCount the number of
 * columns used; ReveseVerticalWidth later reads both.
 */
package com.qq.im.capture.text.model;

import android.text.TextPaint;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.FontVisitor;
import unnamed.LineSlot;

public class PerVerticalLineLength
    implements FontVisitor
{

    ArrayList lines = new ArrayList();
    private int lineCount;
    private int lineGap;
    private TextPaint paint;
    private int spacing;

    public PerVerticalLineLength(int spacing, int lineGap, int lineSpecs[][], int textSize)
    {
        // each entry holds the capacity and the vertical offset of one line
        for (int[] lineSpec : lineSpecs)
        {
            // Rows must have at least two values; fill count and position start at zero.
            LineSlot lineslot = new LineSlot();
            lineslot.capacity = lineSpec[0];
            lineslot.offset = lineSpec[1];
            lineslot.count = 0;
            lineslot.position = 0;
            lines.add(lineslot);
        }

        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setTextSize(textSize);
        this.spacing = spacing;
        this.lineGap = lineGap;
    }

    public ArrayList getLines()
    {
        return lines;
    }

    public int getLineCount()
    {
        return lineCount;
    }

    @Override
    public Object visit(TopFontConnector topfontconnector)
    {
        if (topfontconnector.fontInfo instanceof NormalFontInfo)
        {
            NormalFontInfo normalfontinfo = (NormalFontInfo)topfontconnector.fontInfo;
            android.graphics.Paint.FontMetrics fontmetrics = paint.getFontMetrics();
            float textWidth = paint.measureText(normalfontinfo.text, 0, normalfontinfo.text.length());
            float bottom = fontmetrics.bottom;
            float top = fontmetrics.top;
            normalfontinfo.ascent = Math.abs(fontmetrics.ascent);
            normalfontinfo.width = textWidth;
            normalfontinfo.height = bottom - top;
            // Reset for each entry, then incremented for each full column skipped, so after the
            // last entry it is that entry's column index; the bottom visit adds one to turn it
            // into a count.
            lineCount = 0;
            Iterator iterator = lines.iterator();
            while (iterator.hasNext()) 
            {
                LineSlot lineslot = (LineSlot)iterator.next();
                if (lineslot.count < lineslot.capacity)
                {
                    // Example: capacities 2 and 3, offsets 0 and 20, gap 4, height 40, width 30
                    // and spacing 8. The first two entries take column 0 at y 4 and 48; the third
                    // skips it and gets x 38 and y 24.
                    normalfontinfo.y = lineslot.position + lineslot.offset + lineGap;
                    lineslot.position = (int)((float)lineslot.position + (bottom - top + (float)lineGap));
                    lineslot.count = lineslot.count + 1;
                    lineslot.start = normalfontinfo.x;
                    break;
                }
                lineCount = lineCount + 1;
                // x grows from the entry's current value; if every column is full, the entry ends
                // with x past the last column and gets no y.
                normalfontinfo.x = (int)((float)normalfontinfo.x + ((float)spacing + textWidth));
            }
        }
        return topfontconnector.next.accept(this);
    }

    @Override
    public Object visit(BottomFontConnector bottomfontconnector)
    {
        lineCount = lineCount + 1;
        return bottomfontconnector;
    }
}
