/*
 * Runs the subtitle tool of the story editor. While the tool is active, each subtitle addon with a
 * duration gets a track item on the time slider. The add button creates a subtitle at the slider
 * time, and the edit button opens a text field over the selected subtitle. Timeline events passed
 * to onEventMainThread keep addon times in step with dragged items and move the editor between
 * items. The editing flag, editLayout and editingAddon are shared state: onBtnEditSubtitleClick
 * fills them and saveAndCloseEditor writes the text and color back. onActivate snapshots all
 * subtitles for onCancel to restore, and onConfirm drops that snapshot.
 */
package com.privetix.paidashi.presentation.storybar;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.utils.Dimension;
import com.privetix.paidashi.application.event.TimelineEvent;
import com.privetix.paidashi.presentation.activity.EditStoryActivity;
import com.privetix.paidashi.presentation.component.colorpicker.ColorPickerView;
import com.privetix.paidashi.presentation.timeline.EditMode;
import com.privetix.paidashi.presentation.timeline.vo.TrackItem;
import com.privetix.paidashicore.story.datacenter.table.AddOnVOTable;
import com.privetix.paidashicore.story.domain.base.Addon;
import com.privetix.paidashicore.story.domain.base.HeadTimeVO;
import com.privetix.paidashicore.story.domain.subtitle.SubtitleAddon;
import com.privetix.paidashicore.story.domain.subtitle.SubtitleAddonInfo;
import com.privetix.paidashicore.story.event.StoryEvent;
import com.privetix.paidashicore.story.util.clips.ClipTimeUtil;
import com.privetix.smartpixel.R;

import java.util.ArrayList;
import java.util.List;

public class ToolSubtitlePM extends AbsToolViewPM {
    /**
     * The subtitle opened in the text editor; it is set when the editor opens and set back to null
     * once its text and color are written back.
     */
    private SubtitleAddon editingAddon;
    /**
     * Inflated on the first edit and reused afterwards; it is attached to the activity's desktop
     * while the editor is open.
     */
    private View editLayout;
    /**
     * The text field inside editLayout; the color picker recolors it only while this is non-null.
     */
    private EditText editText;
    private Button closeButton;

    @BindView(R.id.btn_edit_subtitle)
    Button btnEditSubtitle;
    @BindView(R.id.btn_add_subtitle)
    Button btnAddSubtitle;
    @BindView(R.id.color_picker)
    ColorPickerView colorPickerView;
    @BindView(R.id.ll_subtitle_editor)
    View subtitleEditContainer;
    @BindView(R.id.ll_subtitle_setting)
    View subtitleSettingContainer;

    /**
     * True while the editor panel is shown; setEditMode keeps it in step with the visible panel.
     */
    private boolean editing;

    /**
     * Copies of the subtitles taken on activation; onCancel reloads them and onConfirm discards
     * them, and null means there is nothing to restore.
     */
    private List<AddOnVOTable> tableList;

    public ToolSubtitlePM(EditStoryActivity activity, View rootView) {
        super(activity, rootView);
        // The picker recolors both text and hint, so a blank field also shows the chosen color.
        // The color reaches the addon only when saveAndCloseEditor reads it back from the picker.
        colorPickerView.setOnPickerListener(new ColorPickerView.OnPickerListener() {
            @Override
            public void onColorPicked(View view, int color) {
                if (editText != null) {
                    editText.setTextColor(color);
                    editText.setHintTextColor(color);
                }
            }
        });
    }

    /**
     * Removes the text field from the desktop and forgets it, which also stops the color picker
     * from recoloring it.
     */
    public void removeEditText() {
        if (editText != null) {
            getActivity().mDesktop.removeView(editText);
            editText = null;
        }
    }

    @Override
    protected EditMode getEditMode() {
        return EditMode.SUBTITLE;
    }


    @SuppressWarnings("unused")
    public void onEventMainThread(TimelineEvent event) {
        // Reacts only while the activity is in subtitle mode, so timeline events from other tools
        // are ignored.
        if (getEditMode().equals(getActivity().getEditMode())) {
            if (event.getKey().equals("Timeline_Time_Change")) {
                updateSubtitleState();
            } else if (event.getKey().equals("Timeline_TrackItem_Change")) {
                // A dragged or resized track item carries its addon in tag. Its new frame range is
                // copied into the addon's global start and end before adjustTimes runs.
                TrackItem trackItem = event.trackItem;
                Addon addon = (Addon) trackItem.tag;
                addon.setGlobalStart(trackItem.frameStart, story.getStoryData());
                addon.setGlobalEnd(trackItem.frameEnd, story.getStoryData());
                addon.adjustTimes(story.getStoryData());
                updateSubtitleState();
                markDirty();
            } else if (event.getKey().equals("Timeline_Item_Active")) {
                // While editing, a newly active item only refreshes state; otherwise any pending
                // text is saved and the editor opens on the newly active item.
                if (editing) {
                    updateSubtitleState();
                } else {
                    saveAndCloseEditor();
                    onBtnEditSubtitleClick();
                }
            } else if (event.getKey().equals("Timeline_Item_Unactive")) {
                if (editing) {
                    closeEditor();
                }
            }
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(StoryEvent event) {
    }

    /**
     * Outside editing this only refreshes the edit button; during editing it hides the edited
     * subtitle's rendering, so the text field is the only copy on screen.
     */
    private void updateSubtitleState() {
        if (!editing) {
            updateEditButton();
        } else {
            deselectAddon();
        }
    }

    private void deselectAddon() {
        if (editingAddon != null) {
            editingAddon.getRenderObject().setVisible(false);
        }
    }

    /**
     * Does nothing unless editing. The track item is deactivated and the panels are switched
     * before the text is saved.
     */
    public void closeEditor() {
        if (editing) {
            getActivity().getTimeSlider().deactivateTrackItem(false);
            setEditMode(false);
            saveAndCloseEditor();
        }
    }

    /**
     * Needs both an open layout and an addon, so calling it again after editingAddon is cleared
     * does nothing. An empty field stores the placeholder string as the text, which
     * onBtnEditSubtitleClick turns back into an empty field. The addon player is then updated at
     * the current slider time.
     */
    private void saveAndCloseEditor() {
        if (editLayout != null && editingAddon != null) {
            getActivity().mDesktop.removeView(editLayout);
            SubtitleAddonInfo addonInfo = (SubtitleAddonInfo) editingAddon.getInfo();
            editingAddon.getRenderObject().setVisible(true);
            editingAddon.getRenderObject().setFrozen(false);
            addonInfo.setText(editText.getText().toString().length() > 0 ? editText.getText().toString() : getActivity()
                    .getString(R.string.input_subtitle_tip));
            addonInfo.setColor(colorPickerView.getColor());
            editingAddon.setInfo(addonInfo);
            editingAddon = null;
            updateEditButton();
            getActivity().getStory().getAddonPlayer().updateTime(getActivity().getTimeSlider().getCurrentTime());
        }
    }

    /**
     * First settles the current track item: if the slider is less than 1000 past its start, the
     * item and its subtitle are removed; otherwise the item is cut to end at the current time. The
     * new length is a quarter of a third of the slider duration when that duration is above 45000,
     * otherwise a quarter of it but at least 1000, and it is capped by the space free at the
     * current time. For example, a duration of 60000 gives 5000, 2000 gives 1000, and with only
     * 3000 free the length is 3000.
     */
    @OnClick(R.id.btn_add_subtitle)
    void onBtnAddSubtitleClick() {
        TrackItem trackItem = getActivity().getTimeSlider().getCurrentTrackItem();
        if (trackItem != null) {
            if (getActivity().getTimeSlider().getCurrentTime() - trackItem.frameStart < 1000) {
                finishEditing(trackItem);
            } else {
                trackItem.frameEnd = getActivity().getTimeSlider().getCurrentTime();
                trackItem.width = getActivity().getTimeSlider().timeToPixel(trackItem.frameEnd - trackItem.frameStart);
                SubtitleAddon addon = (SubtitleAddon) trackItem.tag;
                addon.setGlobalEnd(trackItem.frameEnd, story.getStoryData());
                addon.adjustTimes(story.getStoryData());
            }
        }

        int avaLength = story.getStoryData().getAvailableLength(getActivity().getTimeSlider().getCurrentTime(), 1);
        int addLength = Math.min(getActivity().getTimeSlider().getDuration() > 45000 ?
                        getActivity().getTimeSlider().getDuration() / 3 / 4 : Math.max(getActivity().getTimeSlider().getDuration()
                                / 4, 1000),
                avaLength);
        // With less than 1000 free, the toast shows and the method returns before any item is
        // inserted, although the current item was already settled above.
        if (avaLength < 1000) {
            ToastHelper.showErrorToast(getActivity(), getActivity().getString(R.string.cannot_add_subtitle));
            return;
        }

        trackItem = getActivity().getTimeSlider().insertTrackItem(1000, addLength);
        if (trackItem != null) {
            SubtitleAddonInfo subtitleAddonInfo = new SubtitleAddonInfo();
            subtitleAddonInfo.setText(getActivity().getString(R.string.input_subtitle_tip));
            subtitleAddonInfo.setColor(Color.parseColor("#FFFFFF"));
            subtitleAddonInfo.setSize(Dimension.dpToPxRounded((float) getActivity().getResources().getInteger(R.integer.subtitle_hint_Size),
                    (Context) getActivity()));
            // The subtitle starts at the current slider time converted to a head time; its end is
            // a copy of that position moved on by addLength.
            HeadTimeVO potision = ClipTimeUtil.toHeadTime(story.getStoryData(), getActivity().getTimeSlider().getCurrentTime());
            HeadTimeVO timeVO = potision.copy();
            timeVO.time = addLength + potision.time;
            // The new addon becomes the item's tag, which is how later timeline events and edits
            // find it. The editor then opens on the current track item.
            trackItem.tag = story.addAddon(1, potision, timeVO, subtitleAddonInfo);
            onBtnEditSubtitleClick();
            markDirty();
        } else {
            ToastHelper.showErrorToast(getActivity(), getActivity().getString(R.string.cannot_add_subtitle));
        }
    }

    @OnClick(R.id.btn_edit_subtitle)
    void onBtnEditSubtitleClick() {
        // Does nothing when no track item is current.
        final TrackItem trackItem = getActivity().getTimeSlider().getCurrentTrackItem();
        if (trackItem != null) {
            getActivity().pausePlayback();
            editing = true;
            getActivity().getTimeSlider().activateTrackItem(trackItem, false);
            setEditMode(true);
            editingAddon = (SubtitleAddon) trackItem.tag;
            SubtitleAddonInfo addonInfo = (SubtitleAddonInfo) editingAddon.getInfo();
            FrameLayout desktop = getActivity().mDesktop;

            // The layout is inflated only once, but the close button and text field are looked up
            // again, and the close listener is replaced, on each call so that it refers to this
            // track item.
            if (editLayout == null) {
                editLayout = LayoutInflater.from(getActivity()).inflate(R.layout.component_edit_text, null);
            }
            closeButton = (Button) editLayout.findViewById(R.id.btn_edit_close);
            editText = (EditText) editLayout.findViewById(R.id.et_edit_text);
            // Closing through this button calls finishEditing, which removes the subtitle and its
            // track item instead of saving the text.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishEditing(trackItem);
                }
            });
            editLayout.setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            // Places the editor's bottom 3 dp above the bottom of the story's display area. For
            // example, a 1600 px desktop, a display bottom of 1400 and 2 px per dp give a 206 px
            // margin. With no positive display bottom, the margin is 0.
            lp.bottomMargin = story.getDisplayRect().bottom > 0 ? desktop.getHeight() - (int) story.getDisplayRect().bottom
                    + Dimension.dpToPx(3, getActivity()) : 0;
            // These layout params are used only when the layout is attached; a layout that is
            // still attached keeps its earlier params.
            if (editLayout.getParent() == null) {
                desktop.addView(editLayout, lp);
            }

            editText.setWidth((int) (story.getDisplayRect().right - story.getDisplayRect().left));
            // A text equal to the placeholder string is shown as an empty field, so the
            // placeholder appears only as the hint.
            if (addonInfo.getText().equals(getActivity().getString(R.string.input_subtitle_tip))) {
                editText.setText("");
            } else {
                editText.setText(addonInfo.getText());
            }
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, addonInfo.getSize());
            editText.setHint(getActivity().getString(R.string.input_subtitle_tip));
            editText.setHintTextColor(addonInfo.getColor());
            editText.setTextColor(addonInfo.getColor());
            editText.setOnFocusChangeListener(focusListener);

            // The picker starts at the addon's color, so saving without picking keeps that color.
            // The rendered subtitle stays hidden and frozen until saveAndCloseEditor shows it
            // again.
            colorPickerView.setColor(addonInfo.getColor());
            editingAddon.getRenderObject().setVisible(false);
            editingAddon.getRenderObject().setFrozen(true);
            markDirty();
        }
    }

    private void updateEditButton() {
        TrackItem trackItem = getActivity().getTimeSlider().getCurrentTrackItem();
        if (trackItem != null) {
            btnEditSubtitle.setVisibility(View.VISIBLE);
        } else {
            btnEditSubtitle.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the close button and by the add button when the current item is under 1000 long.
     * It detaches the editor if attached, removes the addon from the story and its item from the
     * slider, and returns to the settings panel.
     */
    private void finishEditing(TrackItem trackItem) {
        SubtitleAddon addon = (SubtitleAddon) trackItem.tag;
        FrameLayout desktop = getActivity().mDesktop;

        if (editLayout != null && editLayout.getParent() != null) {
            desktop.removeView(editLayout);
        }
        story.removeAddon(addon);
        setEditMode(false);
        getActivity().getTimeSlider().removeTrackItem(trackItem);
        getActivity().getTimeSlider().deactivateTrackItem( false);
        updateEditButton();
    }

    // Hides the hint while the field has focus and restores it afterwards
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        // On focus the hint text is saved in the view's tag and read back on blur, so the blur
        // branch expects an earlier focus to have set the tag.
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditText eText = (EditText) v;
            if (hasFocus) {
                eText.setTag(eText.getHint().toString());
                eText.setHint("");
            } else {
                eText.setHint(eText.getTag().toString());
            }
        }
    };

    @Override
    protected void onActivate() {
        // This is the snapshot that onCancel re-adds. Only addons with a positive duration get a track
        // item on the slider.
        tableList = new ArrayList<>();
        // Disables addon type 1, the type this tool adds subtitles with, while the tool is active;
        // the menu tool enables all types again.
        story.disableAddonType(1);
        List<SubtitleAddon> subtitleAddonList = story.getStoryData().getSubtitles();
        for (int i = 0; i < subtitleAddonList.size(); i++) {
            SubtitleAddon addon = subtitleAddonList.get(i);
            AddOnVOTable table = new AddOnVOTable();
            // Every subtitle is copied into the snapshot, including those too short to get a track
            // item.
            table.copyFrom(addon);
            tableList.add(table);
            if (addon.getDuration() > 0) {
                TrackItem trackItem = getActivity().getTimeSlider().createTrackItem(addon.getStartOffset(), addon.getEndOffset());
                trackItem.tag = addon;
            }
        }
        // Activation always starts in the settings panel, with the edit button shown only when the
        // slider has a current item.
        setEditMode(false);
        updateEditButton();
    }

    /**
     * Shows exactly one of the editor and settings panels and keeps editing in step with what is
     * shown.
     */
    private void setEditMode(boolean edit) {
        editing = edit;
        if (editing) {
            subtitleEditContainer.setVisibility(View.VISIBLE);
            subtitleSettingContainer.setVisibility(View.GONE);
        } else {
            subtitleEditContainer.setVisibility(View.GONE);
            subtitleSettingContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onConfirm() {
        // Leaves edit mode and empties the slider, then writes any text still open in the editor
        // to its addon. The snapshot is dropped, so a later cancel has nothing to restore.
        setEditMode(false);
        getActivity().getTimeSlider().deactivateTrackItem(false);
        getActivity().getTimeSlider().clearTrackItems();
        saveAndCloseEditor();
        tableList = null;
    }

    @Override
    protected void onCancel() {
        // An open editor is closed first, which also unhides and unfreezes its subtitle, before
        // the slider is emptied and the snapshot is loaded back after story.saveAddons.
        if (editing) {
            closeEditor();
        }
        getActivity().getTimeSlider().deactivateTrackItem(false);
        getActivity().getTimeSlider().clearTrackItems();
        story.saveAddons();
        // Without a snapshot, after a confirm or without an activation, no subtitles are reloaded.
        if (tableList != null) {
            int length = tableList.size();
            for (int i = 0; i < length; i++) {
                AddOnVOTable table = tableList.get(i);
                story.loadAddon(table);
            }
            tableList = null;
        }
    }
}
