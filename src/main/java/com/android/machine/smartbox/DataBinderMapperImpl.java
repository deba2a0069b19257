/*
 * Maps layout resource ids and view tags to generated binding classes for eight activity layouts,
 * and maps binding variable ids to names. Each public layout id is first turned into a small
 * private number through INTERNAL_LAYOUT_ID_LOOKUP. The single-view getDataBinder then switches on
 * that number to pick the binding class, after checking the root view's tag. getLayoutId goes the
 * other way, from tag string to layout id, through InnerLayoutIdLookup, and convertBrIdToString
 * reads InnerBrLookup. collectDependencies returns the mappers of two other libraries.
 */
package com.android.machine.smartbox;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.machine.smartbox.databinding.ActivityAdsPlayBindingImpl;
import com.android.machine.smartbox.databinding.ActivityDoorOpenBindingImpl;
import com.android.machine.smartbox.databinding.ActivityGoodsDetailBindingImpl;
import com.android.machine.smartbox.databinding.ActivityHelperBindingImpl;
import com.android.machine.smartbox.databinding.ActivityMainBindingImpl;
import com.android.machine.smartbox.databinding.ActivityPickGoodsBindingImpl;
import com.android.machine.smartbox.databinding.ActivityShortAdsBindingImpl;
import com.android.machine.smartbox.databinding.ActivitySplashBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key,
   * so 0 stands for a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYADSPLAY = 1;

  private static final int LAYOUT_ACTIVITYDOOROPEN = 2;

  private static final int LAYOUT_ACTIVITYGOODSDETAIL = 3;

  private static final int LAYOUT_ACTIVITYHELPER = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYPICKGOODS = 6;

  private static final int LAYOUT_ACTIVITYSHORTADS = 7;

  private static final int LAYOUT_ACTIVITYSPLASH = 8;

  /**
   * Sized for the eight layouts put in by the static block below, and filled once when the class
   * is initialized.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ads_play, LAYOUT_ACTIVITYADSPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_door_open, LAYOUT_ACTIVITYDOOROPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goods_detail, LAYOUT_ACTIVITYGOODSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_helper, LAYOUT_ACTIVITYHELPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pick_goods, LAYOUT_ACTIVITYPICKGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_short_ads, LAYOUT_ACTIVITYSHORTADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_main gives 5. An id not registered here gives 0, which skips the
    // whole block, so the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout with no tag throws instead of returning null, because the tag decides which
      // binding is built.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADSPLAY: {
          // The tag must match exactly, including the _0 suffix. For activity_ads_play any other
          // tag throws IllegalArgumentException, and every case below follows the same pattern.
          if ("layout/activity_ads_play_0".equals(tag)) {
            return new ActivityAdsPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ads_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOOROPEN: {
          if ("layout/activity_door_open_0".equals(tag)) {
            return new ActivityDoorOpenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_door_open is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOODSDETAIL: {
          if ("layout/activity_goods_detail_0".equals(tag)) {
            return new ActivityGoodsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPER: {
          if ("layout/activity_helper_0".equals(tag)) {
            return new ActivityHelperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_helper is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICKGOODS: {
          if ("layout/activity_pick_goods_0".equals(tag)) {
            return new ActivityPickGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pick_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHORTADS: {
          if ("layout/activity_short_ads_0".equals(tag)) {
            return new ActivityShortAdsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_short_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since every known id
    // either returns a binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout only the first view's tag is checked. A missing tag throws; otherwise
      // the method falls through to return null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for a tag that is not recognized.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/activity_splash_0" yields R.layout.activity_splash. A tag that is not one
    // of the eight keys gives 0 instead of unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Example: 1 yields "submitted" and 0 yields "_all"; any other id gives null, the SparseArray
    // default.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two dependency mappers. Each call creates a new list and new mapper
    // instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.skydoves.bindables.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is built only when convertBrIdToString first touches sKeys, following
   * the JVM's class-initialization rules.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "submitted");
    }
  }

  /**
   * Holds the reverse table, from tag to layout id. Its keys are the same tag strings the switch
   * in getDataBinder compares against, so both must be updated together when a layout is added.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_ads_play_0", R.layout.activity_ads_play);
      sKeys.put("layout/activity_door_open_0", R.layout.activity_door_open);
      sKeys.put("layout/activity_goods_detail_0", R.layout.activity_goods_detail);
      sKeys.put("layout/activity_helper_0", R.layout.activity_helper);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_pick_goods_0", R.layout.activity_pick_goods);
      sKeys.put("layout/activity_short_ads_0", R.layout.activity_short_ads);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
    }
  }
}
