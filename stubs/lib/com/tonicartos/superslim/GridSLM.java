// Stand-in for the SuperSLiM sectioned layout library, not served by any registry here: the grid
// section layout id and the per-item layout params that LayoutManager reads (section layout,
// column count, adapter position of the section's header), with the one-letter setter names the
// callers use.
package com.tonicartos.superslim;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class GridSLM {
    /** Section layout id: the section's items are laid out in rows of a(numColumns) columns. */
    public static final int ID = 1;

    /** Section layout id of a plain section, one item per row. */
    static final int LINEAR = 0;

    public static class LayoutParams extends RecyclerView.LayoutParams {
        int sectionManager = LINEAR;
        int numColumns = 1;
        int firstPosition;

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source != null ? source
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (source instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) source;
                setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            }
            if (source instanceof LayoutParams) {
                LayoutParams other = (LayoutParams) source;
                sectionManager = other.sectionManager;
                numColumns = other.numColumns;
                firstPosition = other.firstPosition;
            }
        }

        /** Sets the number of columns of a grid section. */
        public void setNumColumns(int numColumns) {
            if (numColumns < 1) {
                throw new IllegalArgumentException("numColumns must be at least 1");
            }
            this.numColumns = numColumns;
        }

        /** Sets the adapter position of the header that opens this item's section. */
        public void setFirstPosition(int firstPosition) {
            this.firstPosition = firstPosition;
        }

        /** Sets the section layout, such as GridSLM.a. */
        public void setSlm(int sectionManager) {
            this.sectionManager = sectionManager;
        }

        boolean isHeader(int position) {
            return position == firstPosition;
        }

        /** Columns of the row this item sits in: 1 for a header or a plain section. */
        int columnsAt(int position) {
            return sectionManager == ID && !isHeader(position) ? numColumns : 1;
        }

        /** Adapter position of the first item of the row this item sits in. */
        int rowStart(int position) {
            int columns = columnsAt(position);
            if (columns <= 1 || position <= firstPosition) {
                return position;
            }
            int base = firstPosition + 1;
            return base + ((position - base) / columns) * columns;
        }
    }
}
