/*
 * Lets the user pick up to three tags: typing in the text field shows a list of options, and
 * tapping an option adds it as a removable chip to a flow layout. The adapter holds the items from
 * setGameData, and onInputChanged keeps an extra row at position 0 with the typed text while the
 * field is not empty; itemCount is what tells that row apart. optionsShown switches between the
 * chip area and the option list: typing, Enter or the more button open the list, and adding a tag
 * closes it. toString serializes the chips.
 */
package com.privetix.paidashi.presentation.component;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.utils.StringUtil;
import com.privetix.paidashi.domain.TagItem;
import com.privetix.smartpixel.R;

import java.util.ArrayList;

public class TagsView extends LinearLayout {

    private Context context;
    private LinearLayout moreOptionButton;
    private EditText tagInput;
    private LinearLayout tagOptionContainer;
    private FlowLayout tagContainer;
    /**
     * True while the option list is shown in place of the chip area; only updateOptionVisibility
     * applies it to the views.
     */
    private boolean optionsShown = false;
    private UserListView userList;
    private TextView tagCountText;
    private TagViewAdapter adapter;
    /**
     * Size of the list last passed to setGameData; when adapter.items holds one more item than
     * this, row 0 is the typed-text row.
     */
    private int itemCount;

    public TagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_tagsview, this);
        this.tagInput = (EditText) this.findViewById(R.id.et_tag);
        this.moreOptionButton = (LinearLayout) this.findViewById(R.id.ll_more_option);
        this.tagContainer = (FlowLayout) this.findViewById(R.id.ll_tag_container);
        this.tagOptionContainer = (LinearLayout) this.findViewById(R.id.ll_tag_option_container);
        this.tagCountText = (TextView) this.findViewById(R.id.tv_tag_count);
        this.userList = (UserListView) this.findViewById(R.id.lv);
        this.tagInput.setOnKeyListener(new OnKeyListener() {
                                           @Override
                                           public boolean onKey(View v, int keyCode, KeyEvent event) {
                                               // Enter opens the option list; returning false lets
                                               // the EditText still handle the key as usual.
                                               if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent
                                                   .ACTION_DOWN) {
                                                   optionsShown = true;
                                                   updateOptionVisibility();
                                               }
                                               return false;
                                           }
                                       }
        );
        this.moreOptionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                optionsShown = !optionsShown;
                updateOptionVisibility();
            }
        });
        this.tagInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int end, int slastd) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including clearing the field, goes through onInputChanged, which
                // also opens the option list.
                onInputChanged(editable.toString());
            }
        });
        // Starts empty until setGameData replaces the list.
        adapter = new TagViewAdapter(new ArrayList<TagItem>());
        userList.setAdapter(adapter);

        //fix the intercept touch and move event
        userList.getParent().requestDisallowInterceptTouchEvent(true);

        userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight into adapter.items, so tapping row 0 while text is typed
                // adds a tag whose id and page id are both -1.
                TagItem item = adapter.items.get(position);
                addTag(item.tagName, item.tagId, item.gamePageId);
            }
        });
    }

    private void updateOptionVisibility() {
        if (optionsShown) {
            tagContainer.setVisibility(GONE);
            tagOptionContainer.setVisibility(VISIBLE);
        } else {
            tagContainer.setVisibility(VISIBLE);
            tagOptionContainer.setVisibility(GONE);
        }
    }

    /**
     * The adapter keeps this same list object, so the typed row that onInputChanged inserts or
     * removes at index 0 also appears in the caller's list.
     */
    public void setGameData(ArrayList<TagItem> items) {
        itemCount = items.size();
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    //remove Tag
    public void removeTag(View v) {
        // The counter is recomputed from the chips left, e.g. removing one of three shows "2/3".
        tagContainer.removeView(v);
        tagCountText.setText(tagContainer.getChildCount() + "/3");
    }

    public void addTag(String tagName, int tagId, int gamePageId) {
        // The list closes before the limit check, so a rejected fourth tag still returns the user
        // to the chip area.
        if (optionsShown) {
            optionsShown = false;
            updateOptionVisibility();
        }
        // At three chips a toast is shown and nothing is added; duplicates are not checked, so the
        // same tag can be added twice.
        if (tagContainer.getChildCount() == 3) {
            ToastHelper.showToast(this.context, "max 3");
            return;
        }
        // gamePageId is stored as the chip's itemType, which toString writes as the third field.
        TagView tagView = new TagView(this.context, tagName, tagId, gamePageId);
        tagContainer.addView(tagView);
        tagCountText.setText(tagContainer.getChildCount() + "/3");

    }

    //joins every tag as "name_id_type,"
    @Override
    public String toString() {
        String jsonStr = "";
        // For chips ("a", 5, 7) and ("b", -1, -1) the result is "a_5_7,b_-1_-1,"; every entry ends
        // with a comma, and no chips give an empty string.
        for (int i = 0; i < this.tagContainer.getChildCount(); i++) {
            TagView tag = (TagView) this.tagContainer.getChildAt(i);
            jsonStr += (tag.tagName + "_" + tag.itemId + "_" + tag.itemType + ",");
        }
        return jsonStr;
    }

    public void onInputChanged(String text) {
        // Empty text removes the typed row, but only when one exists, i.e. the size differs from
        // itemCount.
        if (StringUtil.isNullOrEmpty(text)) {
            if (adapter.items.size() != itemCount) {
                adapter.items.remove(0);
                adapter.notifyDataSetChanged();
            }
        } else {
            // Example with 4 game items: typing "a" inserts ("a", -1, -1) at 0 for 5 rows; typing
            // "ab" replaces row 0 in the else branch; clearing removes row 0, back to 4.
            if (adapter.items.size() == itemCount) {
                adapter.items.add(0, new TagItem(text, -1, -1));
                adapter.notifyDataSetChanged();
            } else {
                // The size is unchanged here, so the visible row is patched directly instead of
                // notifying the adapter.
                adapter.items.set(0, new TagItem(text, -1, -1));
                updateFirstItemText(text);
            }

        }
        // Runs on every change, so even clearing the field leaves the option list open.
        optionsShown = true;
        updateOptionVisibility();
    }

    /**
     * Each call adds another global-layout listener to content's tree; it scrolls content so that
     * the bottom of scrollto stays above the soft keyboard.
     */
    public void attachKeyboardScroll(final View content, final View scrollto) {
        final ViewTreeObserver rootObserver = content.getViewTreeObserver();
        rootObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                Rect r = new Rect();

//                r will be populated with the coordinates of your view that area still visible.
                content.getWindowVisibleDisplayFrame(r);
                int screenHeight = content.getRootView().getHeight();
                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - r.bottom;

                // A gap over 100 px counts as an open keyboard. Example: root height 1920, visible
                // bottom 1100, gap 820; if scrollto ends at 1300 in the window, content scrolls by
                // 200. When scrollto already ends above the visible bottom the difference is
                // negative and Math.max keeps the scroll at 0.
                if (keypadHeight > 100) {
                    int[] location = new int[2];
                    scrollto.getLocationInWindow(location);
                    int scrolltoHeight = location[1] + scrollto.getHeight();

                    int difference = scrolltoHeight - r.bottom;
                    content.scrollTo(0, Math.max(0, difference));
                } else {
                    // Keyboard closed: return to the unscrolled position.
                    content.scrollTo(0, 0);
                }
            }
        });

    }


    /**
     * Rewrites the typed-entry row (position 0) in place, only while it is the first visible row;
     * otherwise getView shows the new text when that row scrolls back in.
     */
    public void updateFirstItemText(String text) {
        final int firstListItemPosition = userList.getFirstVisiblePosition();
        // Row 0 is off screen, or no rows are laid out yet, so there is nothing to update.
        if (firstListItemPosition != 0 || userList.getChildAt(0) == null)
            return;
        // getView stored a TagHolder as the row's tag, so the label is rewritten without rebinding
        // the row.
        TagHolder tagHolder = (TagHolder) userList.getChildAt(0).getTag();

        if (tagHolder != null) {
            tagHolder.label.setText(text);
        }
    }

    /**
     * Backs the option list; setGameData reassigns items directly and onInputChanged edits index
     * 0, each followed by notifyDataSetChanged when the size changes.
     */
    class TagViewAdapter extends BaseAdapter {
        ArrayList<TagItem> items = new ArrayList<>();

        public TagViewAdapter(ArrayList<TagItem> data) {
            this.items = data;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Ids are just positions, so they shift by one when the typed row is inserted or
            // removed.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TagHolder holder = null;
            // A row is inflated and its TextView cached in a TagHolder only when no recycled view
            // is supplied; recycled rows reuse the cached holder.
            if (view == null) {
                holder = new TagHolder();
                view = LayoutInflater.from(context).inflate(R.layout.view_tag_option_view, null);
                holder.label = (TextView) view.findViewById(R.id.tv_option_name);
                view.setTag(holder);
            } else {
                holder = (TagHolder) view.getTag();
            }

            holder.label.setText(items.get(i).tagName);
            return view;
        }
    }


    /**
     * Attached to each list row with View.setTag so getView and updateFirstItemText reach the
     * label without findViewById.
     */
    class TagHolder {
        TextView label;
    }


    /**
     * A removable chip that keeps the tag name, id and type for toString.
     */
    class TagView extends LinearLayout {
        LayoutInflater inflater;
        View rootView;
        int itemId;
        int itemType;
        TextView nameText;
        ImageView deleteIcon;
        String tagName;

        public TagView(Context context, String name, int itemId, int type) {
            super(context);
            inflater = LayoutInflater.from(context);
            this.itemId = itemId;
            this.itemType = type;
            this.tagName = name;
            this.buildView();
        }

        private void buildView() {

            // inflate with this as root attaches the layout and returns this, so rootView is the
            // TagView itself and removeTag(rootView) removes the whole chip.
            rootView = inflater.inflate(R.layout.view_tagview, this);
            TagView.this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            this.nameText = (TextView) rootView.findViewById(R.id.tv_name);
            this.deleteIcon = (ImageView) rootView.findViewById(R.id.iv_delete);
            this.nameText.setText(tagName);
            this.deleteIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeTag(rootView);
                }
            });
        }
    }
}
