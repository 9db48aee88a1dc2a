/*
 * A menu dialog that shows an optional title and message above one tappable row per menu string,
 * with a cancel control below. Builder gathers the strings, the per-row styles and the listener,
 * and build() copies them into a new dialog. onCreateView then inflates the layout, hides an empty
 * title or message, and adds the rows to the menu container with a divider between each pair.
 * Tapping a row calls the listener with that row's index and then dismisses. Cancel only
 * dismisses.
 */
package com.lanmenex.smartlife.common.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lanmenex.smartlife.common.R;

/**
 * 底部菜单对话框：标题、说明、一组菜单项和取消。点击菜单项先回调再关闭。
 */
public class BottomMenuDialog extends BaseDialog {

    public interface OnItemClickListener {
        /**
         * @param position index of the item in the menu data
         */
        void onItemClick(BottomMenuDialog dialog, int position);
    }

    /**
     * How one menu item looks; what is not set keeps the default look.
     */
    public static class ItemTextStyle {
        /**
         * An Integer rather than an int, so null can mean "not set". That keeps an explicit colour
         * value 0 (fully transparent) usable.
         */
        private Integer mTextColor;
        /**
         * 0 means "not set". createItem only applies a background when this is non-zero, and
         * Android never issues 0 as a resource id.
         */
        @DrawableRes
        private int mBackground;

        public ItemTextStyle setTextColor(@ColorInt int textColor) {
            mTextColor = textColor;
            return this;
        }

        public ItemTextStyle setBackground(@DrawableRes int background) {
            mBackground = background;
            return this;
        }
    }

    private String mTitle;
    private String mMessage;
    /**
     * Starts as an empty array, so a dialog with no menu data runs the row loop zero times and
     * shows only the title, message and cancel.
     */
    private String[] mMenuData = new String[0];
    /**
     * Keys are row indices. A row with no entry keeps the default look, and keys past the end of
     * mMenuData are never read.
     */
    private final SparseArray<ItemTextStyle> mItemStyles = new SparseArray<>();
    private OnItemClickListener mItemClickListener;

    public BottomMenuDialog() {
        super(true);
    }

    public BottomMenuDialog show(AppCompatActivity activity) {
        showDialog(activity);
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_bottom_menu_dialog, container, false);
        TextView title = view.findViewById(R.id.common_tv_dialog_title);
        TextView message = view.findViewById(R.id.common_tv_dialog_message);
        title.setText(mTitle);
        // GONE takes no space in the layout, so a null or empty title leaves no gap above the
        // message.
        title.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        message.setText(mMessage);
        message.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);
        LinearLayout menu = view.findViewById(R.id.common_ll_dialog_menu);
        // Dividers go only before rows after the first. For three strings the children are row 0,
        // divider, row 1, divider, row 2, which is five views and n-1 dividers.
        for (int i = 0; i < mMenuData.length; i++) {
            if (i > 0) {
                View divider = new View(menu.getContext());
                divider.setBackgroundColor(ContextCompat.getColor(menu.getContext(), R.color.common_divider));
                // The height 1 in LayoutParams is in raw pixels, so the divider is one pixel thick
                // at every screen density.
                menu.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            // Each row is 52 dp tall, converted to pixels by dp().
            menu.addView(createItem(menu, i), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(52)));
        }
        // Cancel dismisses without calling the item listener, so the caller hears nothing when the
        // menu is cancelled.
        view.findViewById(R.id.common_tv_dialog_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * Builds a row with the defaults first: centred, 16 sp, primary text colour. The style for
     * this position is then laid over them, so only the properties that were set change.
     */
    private TextView createItem(ViewGroup parent, int position) {
        TextView item = new TextView(parent.getContext());
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.common_text_primary));
        item.setText(mMenuData[position]);
        // SparseArray.get returns null for a position with no style, and the row then keeps the
        // defaults.
        ItemTextStyle style = mItemStyles.get(position);
        if (style != null) {
            if (style.mTextColor != null) {
                item.setTextColor(style.mTextColor);
            }
            if (style.mBackground != 0) {
                item.setBackgroundResource(style.mBackground);
            }
        }
        // The lambda captures the array index, which is the same index the listener receives. The
        // listener runs before dismiss, so it can still use the dialog it is handed.
        item.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(this, position);
            }
            dismiss();
        });
        return item;
    }

    /**
     * applyDimension returns a float and the cast truncates it. For example, 52 dp at density
     * 2.625 is 136.5, which becomes 136 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public static class Builder {
        private String mTitle;
        private String mMessage;
        private String[] mMenuData = new String[0];
        private final SparseArray<ItemTextStyle> mItemStyles = new SparseArray<>();
        private OnItemClickListener mItemClickListener;

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setMenuData(String... menuData) {
            // A null array, as from setMenuData((String[]) null), becomes an empty one. Otherwise
            // the caller's array itself is kept and later handed to the dialog, so later writes to
            // that array show in the menu.
            mMenuData = menuData == null ? new String[0] : menuData;
            return this;
        }

        /**
         * Styles the item at the position in the menu data.
         */
        public Builder setItemStyle(int position, ItemTextStyle style) {
            // A second call for the same position replaces the earlier style. Passing null stores
            // null, which createItem treats as no style.
            mItemStyles.put(position, style);
            return this;
        }

        public Builder setItemClickListener(OnItemClickListener listener) {
            mItemClickListener = listener;
            return this;
        }

        public BottomMenuDialog build() {
            BottomMenuDialog dialog = new BottomMenuDialog();
            dialog.mTitle = mTitle;
            dialog.mMessage = mMessage;
            dialog.mMenuData = mMenuData;
            // Copies the entries into the dialog's own SparseArray, so setItemStyle calls on the
            // builder after build() do not reach the built dialog. The ItemTextStyle objects
            // themselves are shared, though.
            for (int i = 0; i < mItemStyles.size(); i++) {
                dialog.mItemStyles.put(mItemStyles.keyAt(i), mItemStyles.valueAt(i));
            }
            dialog.mItemClickListener = mItemClickListener;
            return dialog;
        }
    }
}
