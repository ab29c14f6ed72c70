/*
 * Repositions and resizes a SearchView's suggestion drop-down each time a watched view is laid out
 * again. The default branch casts the stored object to SearchView and does nothing until the view
 * read from searchView.A is wider than one pixel.
 */
package app.ui.search;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import br.net.norlavik.quickpospaytime.R;

import i.W0_2;

public final class SearchDropDownLayoutListener implements View.OnLayoutChangeListener {
    public final int mode;
    public final Object searchView;

    public SearchDropDownLayoutListener(int i, Object obj) {
        this.mode = i;
        this.searchView = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        int i9;
        switch (this.mode) {
            case 0:
                throw null;
            default:
                SearchView searchView = (SearchView) this.searchView;
                View view2 = searchView.A;
                if (view2.getWidth() > 1) {
                    // Align the suggestion drop-down with the search edit frame, honouring RTL layouts.
                    Resources resources = searchView.getContext().getResources();
                    int paddingLeft = searchView.u.getPaddingLeft();
                    Rect rect = new Rect();
                    boolean a = W0_2.a(searchView);
                    if (searchView.P) {
                        // i9 is the sum of the item text left padding and the icon width when
                        // searchView.P is true, and 0 otherwise.
                        i9 = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left) + resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width);
                    } else {
                        i9 = 0;
                    }
                    AutoCompleteTextView autoCompleteTextView = searchView.s;
                    autoCompleteTextView.getDropDownBackground().getPadding(rect);
                    // The offset is the negative left background padding when W0_2.a(searchView)
                    // is true, and paddingLeft - (rect.left + i9) otherwise. The width is view2's
                    // width plus both background paddings plus i9 minus paddingLeft. With width
                    // 300, paddings 8 and 8, i9 0 and paddingLeft 16, the offset is 8 and the
                    // width is 300.
                    autoCompleteTextView.setDropDownHorizontalOffset(a ? -rect.left : paddingLeft - (rect.left + i9));
                    autoCompleteTextView.setDropDownWidth(((view2.getWidth() + rect.left) + rect.right) + i9 - paddingLeft);
                    return;
                }
                return;
        }
    }
}
