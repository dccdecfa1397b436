/*
 * Filter tool for FILTER mode. onInit listens for item clicks on the bound SlidingLayout and
 * attaches an adapter backed by an initially empty list. The first activation with an empty list
 * requests filters through a StoryDataRequest; the response is appended on the main looper and the
 * adapter refreshed. A click builds a FilterShaderVO from the clicked item and applies it to the
 * current clip at once. Confirm and cancel do nothing, so an applied filter stays.
 */
package com.privetix.paidashi.presentation.storybar;

import android.os.Looper;
import android.view.View;

import butterknife.BindView;

import com.privetix.framework.flash.events.IEvent;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ExecuteType;
import com.privetix.framework.mvc.core.ICommandResponseListener;
import com.privetix.framework.mvc.core.Response;
import com.privetix.paidashi.application.event.StoryDataRequest;
import com.privetix.paidashi.domain.FilterItemData;
import com.privetix.paidashi.domain.ItemData;
import com.privetix.paidashi.presentation.activity.EditStoryActivity;
import com.privetix.paidashi.presentation.component.SlidingLayout;
import com.privetix.paidashi.presentation.timeline.EditMode;
import com.privetix.paidashicore.story.domain.filter.FilterShaderVO;
import com.privetix.smartpixel.R;

import java.util.ArrayList;
import java.util.List;

public class ToolFilterPM extends AbsToolViewPM {

    private List<ItemData> items;
    private SlidingLayout.SlidingFxAdapter adapter;

    @BindView(R.id.filterLayout)
    SlidingLayout mFilterLayout;

    public ToolFilterPM(EditStoryActivity activity, View view) {
        super(activity, view);
    }

    @Override
    protected void onInit() {
        // onInit runs inside the base constructor after ButterKnife binding, so mFilterLayout is
        // set. The list and adapter must be created here, not by field initializers, which would
        // run after super() returns and replace them.
        super.onInit();

        mFilterLayout.addEventListener("onItemClick", this);
        this.setupAdapter();
    }

    private void setupAdapter() {
        adapter = new SlidingLayout.SlidingFxAdapter(getActivity());
        items = new ArrayList<>();


        adapter.setItems(items);

        mFilterLayout.setAdapter(adapter);
    }

    @Override
    public void onEvent(IEvent event) {
        super.onEvent(event);
        if (event instanceof SlidingLayout.Event) {
            SlidingLayout.Event ev = (SlidingLayout.Event) event;
            if (ev.getType().equals("onItemClick")) {
                // The clicked item is cast to FilterItemData; its id, file path and preview path
                // become the shader value.
                FilterItemData filter = (FilterItemData) ev.item;
                FilterShaderVO fvo = new FilterShaderVO(filter.itemId, filter.filePath, filter.previewPath);
                getActivity().getStory().getClipPlayer().getClip().applyFilter(fvo);
            }
        }
    }


    private void loadFilters(int page, int perPage) {
        // onActivate calls this with page 0 and perPage 1; the listener runs on the main looper,
        // where the adapter may be touched.
        Bus.execute(new StoryDataRequest("1", page, perPage),
                new ICommandResponseListener() {

                    @Override
                    public void onResponse(Response response) {
                        List<ItemData> list = (List<ItemData>) response
                                .getData();
                        // A null data list leaves items empty, so the next activation requests
                        // again.
                        if (list != null) {
                            items.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, ExecuteType.sameThread, Looper.getMainLooper());
    }

    @Override
    protected EditMode getEditMode() {
        return EditMode.FILTER;
    }

    @Override
    protected void onActivate() {
        // Filters load only while the list is empty; an activation before the first response
        // arrives sends another request.
        if (this.items.size() == 0) {
            this.loadFilters(0, 1);
        }
    }

    @Override
    protected void onConfirm() {

    }

    @Override
    protected void onCancel() {

    }
}
