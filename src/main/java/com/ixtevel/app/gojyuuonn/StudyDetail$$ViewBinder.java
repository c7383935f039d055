/*
 * Connects the StudyDetail activity's fields and click handling to the views of its layout, and
 * later undoes that wiring. bind creates an InnerUnbinder whose constructor finds each view
 * through the Finder, stores it in the activity's package-visible fields, and attaches listeners
 * that forward clicks to the activity's single onClick. The views that got listeners are also kept
 * in private fields so unbind can detach them after nulling the activity's fields. bind must run
 * after the layout is set, because every lookup is required and fails when an id is absent.
 */
package com.ixtevel.app.gojyuuonn;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * The type parameter lets the same binder serve StudyDetail or a subclass, since all work goes
 * through fields and the onClick method declared on StudyDetail.
 */
public class StudyDetail$$ViewBinder<T extends StudyDetail> implements ViewBinder<T> {
  /**
   * All binding happens at once in the InnerUnbinder constructor, so the returned Unbinder is the
   * only handle for clearing it; source is whatever object the Finder searches, such as the
   * activity itself.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * One instance serves one binding: unbind clears target, and a second unbind then throws instead
   * of running the clearing steps again.
   */
  protected static class InnerUnbinder<T extends StudyDetail> implements Unbinder {
    protected T target;

    /**
     * These view fields exist only so unbind can remove the click listeners; each is set in the
     * constructor right after its lookup.
     */
    private View myToolbarLeftView;

    private View pingjmView;

    private View pianjmView;

    private View writeView;

    private View audioView;

    private View audioRecordView;

    private View audioPlayView;

    /**
     * The activity has no field for the right toolbar view, so this is the only reference the
     * binding keeps to it.
     */
    private View toolbarRightView;

    /**
     * Lookups run in a fixed order and stop with an exception at the first missing or mistyped
     * view, leaving earlier fields set and listeners attached with no Unbinder returned.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the id is not found in source; the description names the
      // field and method so the error says what was wanted.
      view = finder.findRequiredView(source, R.id.my_toolbar_left, "field 'my_toolbar_left' and method 'onClick'");
      // castView converts to the field's declared type, ImageButton here, and fails with the same
      // kind of descriptive error if the view is another class.
      target.my_toolbar_left = finder.castView(view, R.id.my_toolbar_left, "field 'my_toolbar_left'");
      myToolbarLeftView = view;
      // Each listener captures the final constructor parameter target, not this.target, so it
      // keeps calling the activity until unbind removes it; the debouncing base class filters
      // rapid repeats before the activity's own 300 ms check.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views that need only a field, with no click handler, use the combined find-and-cast call
      // and are not remembered for unbind.
      target.studydetail_pingjm_image = finder.findRequiredViewAsType(source, R.id.study_detail_pingjm_image, "field 'studydetail_pingjm_image'", ImageView.class);
      view = finder.findRequiredView(source, R.id.study_detail_pingjm, "field 'studydetail_pingjm' and method 'onClick'");
      target.studydetail_pingjm = finder.castView(view, R.id.study_detail_pingjm, "field 'studydetail_pingjm'");
      pingjmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.studydetail_pianjm_image = finder.findRequiredViewAsType(source, R.id.study_detail_pianjm_image, "field 'studydetail_pianjm_image'", ImageView.class);
      view = finder.findRequiredView(source, R.id.study_detail_pianjm, "field 'studydetail_pianjm' and method 'onClick'");
      target.studydetail_pianjm = finder.castView(view, R.id.study_detail_pianjm, "field 'studydetail_pianjm'");
      pianjmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.study_detail_write, "field 'studydetail_write' and method 'onClick'");
      target.studydetail_write = finder.castView(view, R.id.study_detail_write, "field 'studydetail_write'");
      writeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.studydetail_yin = finder.findRequiredViewAsType(source, R.id.study_detail_yin, "field 'studydetail_yin'", ImageView.class);
      target.studydetail_table = finder.findRequiredViewAsType(source, R.id.study_detail_table, "field 'studydetail_table'", GridView.class);
      target.studydetail_source1 = finder.findRequiredViewAsType(source, R.id.study_detail_source1, "field 'studydetail_source1'", TextView.class);
      target.studydetail_source2 = finder.findRequiredViewAsType(source, R.id.study_detail_source2, "field 'studydetail_source2'", TextView.class);
      target.studydetail_source3 = finder.findRequiredViewAsType(source, R.id.study_detail_source3, "field 'studydetail_source3'", ImageView.class);
      target.studydetail_words1 = finder.findRequiredViewAsType(source, R.id.study_detail_words1, "field 'studydetail_words1'", TextView.class);
      target.study_detail_words = finder.findRequiredViewAsType(source, R.id.study_detail_words, "field 'study_detail_words'", LinearLayout.class);
      target.studydetail_roman = finder.findRequiredViewAsType(source, R.id.study_detail_roman, "field 'studydetail_roman'", TextView.class);
      view = finder.findRequiredView(source, R.id.study_detail_Audio, "field 'study_detail_Audio' and method 'onClick'");
      target.study_detail_Audio = finder.castView(view, R.id.study_detail_Audio, "field 'study_detail_Audio'");
      audioView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.study_detail_AudioRecord, "field 'study_detail_AudioRecord' and method 'onClick'");
      target.study_detail_AudioRecord = finder.castView(view, R.id.study_detail_AudioRecord, "field 'study_detail_AudioRecord'");
      audioRecordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.study_detail_AudioPlay, "field 'study_detail_AudioPlay' and method 'onClick'");
      target.study_detail_AudioPlay = finder.castView(view, R.id.study_detail_AudioPlay, "field 'study_detail_AudioPlay'");
      audioPlayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.study_detail_btns = finder.findRequiredViewAsType(source, R.id.study_detail_btns, "field 'study_detail_btns'", LinearLayout.class);
      target.study_detail_card = finder.findRequiredViewAsType(source, R.id.study_detail_card, "field 'study_detail_card'", RelativeLayout.class);
      target.study_detail_source = finder.findRequiredViewAsType(source, R.id.study_detail_source, "field 'study_detail_source'", LinearLayout.class);
      target.study_detail_topbackgroud = finder.findRequiredViewAsType(source, R.id.study_detail_topbackgroud, "field 'study_detail_topbackgroud'", RelativeLayout.class);
      target.study_detail_bottom_bg = finder.findRequiredViewAsType(source, R.id.study_detail_bottom_bg, "field 'study_detail_bottom_bg'", RelativeLayout.class);
      target.study_detail_bottom_end = finder.findRequiredViewAsType(source, R.id.study_detail_bottom_end, "field 'study_detail_bottom_end'", TextView.class);
      target.study_detail_scrollview = finder.findRequiredViewAsType(source, R.id.study_detail_scrollview, "field 'study_detail_scrollview'", ScrollView.class);
      // The right toolbar button is bound for clicks only, so it has no castView step and no
      // activity field to null later.
      view = finder.findRequiredView(source, R.id.my_toolbar_right, "method 'onClick'");
      toolbarRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    /**
     * Activity fields are cleared first, then listeners are detached so the views no longer reach
     * the activity, and target is nulled last, which marks this binding as spent.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.my_toolbar_left = null;
      target.studydetail_pingjm_image = null;
      target.studydetail_pingjm = null;
      target.studydetail_pianjm_image = null;
      target.studydetail_pianjm = null;
      target.studydetail_write = null;
      target.studydetail_yin = null;
      target.studydetail_table = null;
      target.studydetail_source1 = null;
      target.studydetail_source2 = null;
      target.studydetail_source3 = null;
      target.studydetail_words1 = null;
      target.study_detail_words = null;
      target.studydetail_roman = null;
      target.study_detail_Audio = null;
      target.study_detail_AudioRecord = null;
      target.study_detail_AudioPlay = null;
      target.study_detail_btns = null;
      target.study_detail_card = null;
      target.study_detail_source = null;
      target.study_detail_topbackgroud = null;
      target.study_detail_bottom_bg = null;
      target.study_detail_bottom_end = null;
      target.study_detail_scrollview = null;

      // Removing the listener drops the anonymous object that still holds the activity; nulling
      // the field then lets go of the view itself.
      myToolbarLeftView.setOnClickListener(null);
      myToolbarLeftView = null;
      pingjmView.setOnClickListener(null);
      pingjmView = null;
      pianjmView.setOnClickListener(null);
      pianjmView = null;
      writeView.setOnClickListener(null);
      writeView = null;
      audioView.setOnClickListener(null);
      audioView = null;
      audioRecordView.setOnClickListener(null);
      audioRecordView = null;
      audioPlayView.setOnClickListener(null);
      audioPlayView = null;
      toolbarRightView.setOnClickListener(null);
      toolbarRightView = null;

      this.target = null;
    }
  }
}
