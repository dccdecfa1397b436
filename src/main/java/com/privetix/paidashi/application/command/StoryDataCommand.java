/*
 * Answers a story-data request with key "1" by building the list of video filters and finishing
 * the command with it. Each filter pairs one shared vertex shader with a fragment shader made by
 * pasting a filter-specific function into a base template at its placeholder. All sources are raw
 * resources read through the injected context. Requests with any other key leave the command
 * without a finish call.
 */
package com.privetix.paidashi.application.command;

import android.content.Context;

import com.privetix.framework.utils.FileUtil;
import com.privetix.paidashi.application.event.StoryDataRequest;
import com.privetix.paidashi.domain.FilterItemData;
import com.privetix.paidashi.domain.ItemData;
import com.privetix.smartpixel.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StoryDataCommand extends InjectingCommand {

  @Inject Context context;

  @Override
  protected void execute() {
    StoryDataRequest storyDataRequest = (StoryDataRequest) request;
    // Only key "1" produces data; the list is built synchronously on this call and handed straight
    // to finishWithData.
    if ("1".equals(storyDataRequest.getKey())) {
      finishWithData(buildFilters(storyDataRequest.getPage(), storyDataRequest.getPageSize()));
    }
  }

  /**
   * Returns eight filters with ids 1 to 8 in list order; each icon field holds the drawable
   * resource id written as a decimal string.
   */
  private List<ItemData> buildFilters(int page, int pageSize) {

    // The vertex shader and the base template are read once and shared by every filter below.
    String vertexShader = FileUtil.readRawResourceAsString(context, R.raw.filter_vs);
    String baseFragmentShader = FileUtil.readRawResourceAsString(context, R.raw.filter_fs);
    List<ItemData> filters = new ArrayList<>();
    // Reassigned for each filter. Every round replaces all occurrences of the placeholder in the
    // untouched base template, so earlier substitutions never carry over.
    String fragmentShader;

    // 无滤镜
    fragmentShader = baseFragmentShader.replace("____FUNCTION_FILTER____", FileUtil.readRawResourceAsString(context, R.raw.filter_default_fs));
    filters.add(new FilterItemData(1, String.valueOf(R.drawable.fx_none), "none", vertexShader, fragmentShader));

    // 老照片
    fragmentShader = baseFragmentShader.replace("____FUNCTION_FILTER____", FileUtil.readRawResourceAsString(context, R.raw.filter_georgia_fs));
    filters.add(new FilterItemData(2, String.valueOf(R.drawable.fx_georgia), "georgia", vertexShader, fragmentShader));

    // 拍立得
    fragmentShader = baseFragmentShader.replace("____FUNCTION_FILTER____", FileUtil.readRawResourceAsString(context, R.raw.filter_polaroid_fs));
    filters.add(new FilterItemData(3, String.valueOf(R.drawable.fx_polaroid), "polaroid", vertexShader, fragmentShader));

    // 复古
    fragmentShader = baseFragmentShader.replace("____FUNCTION_FILTER____", FileUtil.readRawResourceAsString(context, R.raw.filter_retro_fs));
    filters.add(new FilterItemData(4, String.valueOf(R.drawable.fx_recho), "retro", vertexShader, fragmentShader));

    // 沙漠
    fragmentShader = baseFragmentShader.replace("____FUNCTION_FILTER____", FileUtil.readRawResourceAsString(context, R.raw.filter_sahara_fs));
    filters.add(new FilterItemData(5, String.valueOf(R.drawable.fx_sahara), "sahara", vertexShader, fragmentShader));

    // 黄昏
    fragmentShader = baseFragmentShader.replace("____FUNCTION_FILTER____", FileUtil.readRawResourceAsString(context, R.raw.filter_sepia_fs));
    filters.add(new FilterItemData(6, String.valueOf(R.drawable.fx_sepia), "sepia", vertexShader, fragmentShader));

    // 铅笔画
    fragmentShader = baseFragmentShader.replace("____FUNCTION_FILTER____", FileUtil.readRawResourceAsString(context, R.raw.filter_edges_fs));
    filters.add(new FilterItemData(7, String.valueOf(R.drawable.fx_sketch1), "sketch1", vertexShader, fragmentShader));

    // 黑板笔刷
    fragmentShader = baseFragmentShader.replace("____FUNCTION_FILTER____", FileUtil.readRawResourceAsString(context, R.raw.filter_cartoon_fs));
    filters.add(new FilterItemData(8, String.valueOf(R.drawable.fx_sketch2), "sketch2", vertexShader, fragmentShader));

    return filters;
  }
}
