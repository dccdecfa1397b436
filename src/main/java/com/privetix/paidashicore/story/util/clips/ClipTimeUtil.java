/*
 * Converts between a story-wide head time and a (clip index, trunk time) position, where each clip
 * plays only the spans of its trunks. The forward direction adds the trunk time of earlier clips
 * to the part of the target clip up to the given time. The reverse direction subtracts each clip's
 * trunk time until the remainder fits in a clip, then walks that clip's trunks. Each clip's start
 * value is the cut-off up to which its trunks are counted, and totalDuration sums it.
 * locateHeadTime and toHeadTime return one shared HeadTimeVO, so each call overwrites the previous
 * result.
 */
package com.privetix.paidashicore.story.util.clips;

import com.privetix.paidashicore.story.domain.StoryData;
import com.privetix.paidashicore.story.domain.base.HeadTimeVO;
import com.privetix.paidashicore.story.domain.base.TrunkVO;
import com.privetix.paidashicore.story.domain.mediaclip.MediaClip;

import java.util.ArrayList;
import java.util.List;

/**
 * Clip时间的转换工具：
 * <p/>
 * header-time（Story的播放进度）和各Clip内trunk时间的相互转换（结合Story使用）.
 */
public class ClipTimeUtil {
  // 共用的返回对象，每次定位时重新赋值
  private static final HeadTimeVO ZERO_HEAD_TIME = new HeadTimeVO(0, 0);

  /**
   * 获取在Head-time时间轴上，起点时间到给定的headTime之间的所有时长
   *
   * @param storyData 讲述数据
   * @param headTime  给定的headTime
   * @return 偏移时间
   */
  public static int calcTimeBeforeHead(StoryData storyData, HeadTimeVO headTime) {
    MediaClip itemClip; // 被循环到的Clip的实例，用来判断head-time所在的clip
    int timeOffset = 0;// 时间偏移变量

    // Decisions use each clip's getIndex(), not i. When getClip(i) holds index i, earlier clips
    // add their full trunk time and the target clip adds its partial time and returns.
    for (int i = 0; i <= headTime.clipIndex; i++) {
      itemClip = storyData.getClip(i); // 获取clip数据

      // A whole earlier clip contributes its trunk time up to its start value, the same cut-off
      // locateHeadTime uses for each clip.
      if (itemClip.getIndex() < headTime.clipIndex) {
        // 当前clip的index 还没有到headTime的clip的index，累加整个clip的时长
        timeOffset += calcClipOffset(itemClip, itemClip.getStart());

      } else if (itemClip.getIndex() == headTime.clipIndex) {
        // 到了headTime的clip之内，累加clip内到headTime的时长
        final int offsetTime = calcClipOffset(itemClip, headTime.time);
        // Example: clip 0 contributes 15 and headTime (1, 8) with clip 1 trunk [5,25] adds 8 - 5 =
        // 3, so the result is 18.
        timeOffset += offsetTime;
        return timeOffset;
      } else if (itemClip.getIndex() > headTime.clipIndex) {
        // 如果循环进度到了大于headTime部分，那么就直接返回
        return timeOffset;
      }
    }

    // Reached only if the loop ends without meeting the target index; for example, a negative
    // clipIndex skips the loop and gives 0.
    return timeOffset;
  }


  /**
   * 计算传入Clip的时间累计
   *
   * @param itemClip       指定的媒体资源
   * @param currentTime    当前的播放时间
   * @return int 返回当前时间总计，range到的时间
   */
  public static int calcClipOffset(MediaClip itemClip, int currentTime) {

    int trunkCursor = 0; // Trunk循环中的光标
    int trunkTimeCounter = 0; // trunk的时间数字计算器（用来保存与返回时间offset数字结果）
    // With no trunks the loop is skipped and the offset is 0.
    int trunkLen = itemClip.trunkCount();

    // Trunks are visited in list order, and the scan stops at the first trunk that contains
    // currentTime or starts after it.
    for (; trunkCursor < trunkLen; trunkCursor++) {
      TrunkVO trunk = itemClip.getTrunk(trunkCursor);

      // Example with trunks [0,10] and [20,30], each of duration 10: time 25 gives 10 + 5 = 15.
      // Time 15 lies in the gap, the second trunk starts after it, and the result stays 10.
      if (trunk.getEnd() < currentTime) {
        // 当前trunk 还没有到达currentTime所在的部分，累加本trunk的时长
        trunkTimeCounter += trunk.getDuration();
      } else if (trunk.getEnd() >= currentTime && trunk.getStart() <= currentTime) {
        // currentTime落在本trunk内，累加trunk起点到currentTime的时长
        trunkTimeCounter = trunkTimeCounter + (currentTime - trunk.getStart());
        break;
      } else if (trunk.getStart() > currentTime) {
        // 如果trunk循环进度到了大于currentTime部分，那么就直接跳出循环
        break;
      }
    }

    // 返回时间累积结果
    return trunkTimeCounter;

  }


  /**
   * 循环trunkList，累计到给定时间为止的trunk时长
   *
   * @param trunkList trunk列表
   * @param timeNumber 截止的时间
   * @return 累计的时长
   */
  public static int calcTrunkOffset(List<TrunkVO> trunkList, int timeNumber) {

    // Same scan as calcClipOffset, but over a bare trunk list so that locateHeadTime can work from
    // lists gathered beforehand; an empty list yields 0.
    int trunkLen = trunkList.size();
    int trunkTimeCounter = 0; //trunk的时间数字计算器（用来保存与返回时间offset数字结果）

    for (int i = 0; i < trunkLen; i++) {
      TrunkVO trunk = trunkList.get(i);

      if (trunk.getEnd() < timeNumber) {
        // 当前trunk 还没有到达timeNumber所在的部分，累加本trunk的时长
        trunkTimeCounter += trunk.getDuration();
      } else if (trunk.getEnd() >= timeNumber && trunk.getStart() <= timeNumber) {
        // timeNumber落在本trunk内，累加trunk起点到timeNumber的时长
        trunkTimeCounter += (timeNumber - trunk.getStart());
        break;
      } else if (trunk.getStart() > timeNumber) {
        // 如果trunk循环进度到了大于timeNumber部分，那么就直接跳出循环
        break;
      }
    }

    // 返回时间累积结果
    return trunkTimeCounter;

  }


  /**
   * 由每个Clip的trunkList和指定的headTime，定位headTime所在的Clip，以及在该Clip的trunk中的时间
   *
   * @param trunkListData  Story.clipList 中每个Clip的trunkList
   * @param startTimeList  Story.clipList 中每个Clip的时间
   * @param headTime       当前的headTime的值
   * @return clipIndex 和在Clip中的时间
   */
  public static HeadTimeVO locateHeadTime(List<List<TrunkVO>> trunkListData, List<Integer> startTimeList, int headTime) {

    //找到的Clip
    int clipIndex = -1;
    //定位到的trunk中的时间
    int trunkTime = 0;

    for (int i = 0; i < trunkListData.size(); i++) {
      // clipIndex starts at -1 and rises once per pass, so it always equals i here. With no clips
      // it stays -1 and trunkTime 0 is returned.
      clipIndex++;

      List<TrunkVO> trunkList = trunkListData.get(i);
      int clipStart = startTimeList.get(i);
      // Trunk time this clip plays, counted up to its start value.
      int currentClipTrunkOffsetTime = calcTrunkOffset(trunkList, clipStart);


      // The strict > keeps a head time equal to a clip's full time inside that clip. The last clip
      // is never skipped, so an overlong head time ends up in it.
      if (headTime > currentClipTrunkOffsetTime && i < trunkListData.size() - 1) {
        //当前headTime所在的指针位置，没有达到本次Clip，跳过这个Clip
        headTime -= currentClipTrunkOffsetTime;
      } else {
        //指针进入Clip内（超出最后一个Clip时停在其末尾），找到其中的trunk
        headTime = Math.min(headTime, currentClipTrunkOffsetTime);
        int trunkListLen = trunkList.size();
        int innerClipTrunkDrustation = 0;//当前循环到的trunk时长


        //循环clip的trunkList
        for (int ti = 0; ti < trunkListLen; ti++) {
          TrunkVO trunk = trunkList.get(ti);
          //只保留trunk本身的时长
          innerClipTrunkDrustation = trunk.getDuration();
          // Whole trunk durations are subtracted until the remainder fits in one trunk, which is
          // then mapped onto that trunk's own timeline by adding its start.
          if (headTime > innerClipTrunkDrustation) {
            headTime -= innerClipTrunkDrustation;

          } else if (headTime <= innerClipTrunkDrustation) {
            //trunk里面的相对时间点
            trunkTime = trunk.getStart() + headTime;
            // Example: clip offsets 15 and 20 with headTime 18 skip clip 0 and leave 3. Clip 1's
            // trunk [5,25] of duration 20 holds 3, so trunkTime = 5 + 3 = 8, giving (1, 8). If the
            // trunk durations run out first, trunkTime stays 0.
            break;
          }
        }
        break;
      }
    }

    // Overwrites the shared instance, so a caller that keeps the result across another locate call
    // must copy it.
    ZERO_HEAD_TIME.set(clipIndex, trunkTime);
    return ZERO_HEAD_TIME;
  }


  /**
   * 由Story整体，和指定的headTime，定位headTime所在的Clip，以及在该Clip的trunk中的时间
   *
   * @param storyData 讲述
   * @param headTime  头时间
   * @return HeadTimeVO 定位结果
   */
  public static HeadTimeVO toHeadTime(StoryData storyData, int headTime) {
    new ArrayList<>();

    // Collects each clip's trunk list and start value into parallel lists indexed by clip, the
    // form locateHeadTime takes.
    List<Integer> startTimeList = new ArrayList<>();
    List<List<TrunkVO>> trunkListData = new ArrayList<>();

    int clipCount = storyData.getClipCount();


    for (int i = 0; i < clipCount; i++) {

      MediaClip itemClip = storyData.getClip(i); // 获取clip数据

      trunkListData.add(itemClip.getTrunks());
      startTimeList.add(itemClip.getStart());

    }

    return locateHeadTime(trunkListData, startTimeList, headTime);
  }


  /**
   * 计算Story中所有Clip的时间累计
   *
   * @param storyData     讲述实例
   * @param resolveStaillifeClips 为true时按storyData解析每个Clip的时长
   * @return 返回时间总计
   * @see com.privetix.paidashicore.story.domain.mediaclip.MediaClip
   */
  public static int totalDuration(StoryData storyData, boolean resolveStaillifeClips) {
    int duration = 0;
    int clipCount = storyData.getClipCount();

    for (int i = 0; i < clipCount; i++) {
      // With resolveStaillifeClips each clip's value comes from resolveStart(storyData), otherwise
      // from the stored getStart(). A story with no clips totals 0.
      if (resolveStaillifeClips) {
        duration += storyData.getClip(i).resolveStart(storyData);
      } else {
        duration += storyData.getClip(i).getStart();
      }
    }

    return duration;
  }
}
