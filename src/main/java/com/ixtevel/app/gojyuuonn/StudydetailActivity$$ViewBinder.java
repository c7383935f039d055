/*
 * Binds StudydetailActivity's view fields to views looked up by id in a source, and sends clicks
 * on seven of those views to the activity's single onClick method. bind creates an InnerUnbinder,
 * whose constructor does every lookup and wires every listener at once, so the activity's fields
 * are ready as soon as bind returns. The unbinder keeps the target and each clicked view. unbind
 * later uses them to null the fields and remove the listeners, after which it holds no references,
 * and a second unbind throws.
 */
package com.ixtevel.app.gojyuuonn;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * The type bound T lets the same binder serve the activity or any subclass of it, with target
 * typed as that subclass.
 */
public class StudydetailActivity$$ViewBinder<T extends StudydetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the binding state for one target: the target itself plus one field per view that received
   * a click listener, so those listeners can be removed later.
   */
  protected static class InnerUnbinder<T extends StudydetailActivity> implements Unbinder {
    protected T target;

    /**
     * These seven view fields exist only for unbind. Views that are only stored on the target and
     * get no listener are not kept here.
     */
    private View pingjmView;

    private View pianjmView;

    private View writeView;

    private View audioRecordView;

    private View audioPlayView;

    private View imbtnBackView;

    private View tvStudyView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is missing from source or if the view is not an
      // ImageView. The quoted text names the field in that error message.
      target.studydetail_pingjm_image = finder.findRequiredViewAsType(source, R.id.studydetail_pingjm_image, "field 'studydetail_pingjm_image'", ImageView.class);
      view = finder.findRequiredView(source, R.id.studydetail_pingjm, "field 'studydetail_pingjm' and method 'onClick'");
      // The view is first fetched untyped so the same reference can serve both the target field,
      // cast here to the field's type, and the click listener below.
      target.studydetail_pingjm = finder.castView(view, R.id.studydetail_pingjm, "field 'studydetail_pingjm'");
      pingjmView = view;
      // DebouncingOnClickListener filters out a second click that arrives in quick succession.
      // doClick passes on the clicked view so onClick can tell the sources apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.studydetail_pianjm_image = finder.findRequiredViewAsType(source, R.id.studydetail_pianjm_image, "field 'studydetail_pianjm_image'", ImageView.class);
      view = finder.findRequiredView(source, R.id.studydetail_pianjm, "field 'studydetail_pianjm' and method 'onClick'");
      target.studydetail_pianjm = finder.castView(view, R.id.studydetail_pianjm, "field 'studydetail_pianjm'");
      pianjmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.studydetail_write, "field 'studydetail_write' and method 'onClick'");
      target.studydetail_write = finder.castView(view, R.id.studydetail_write, "field 'studydetail_write'");
      writeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.studydetail_AudioRecord, "field 'studydetail_AudioRecord' and method 'onClick'");
      target.studydetail_AudioRecord = finder.castView(view, R.id.studydetail_AudioRecord, "field 'studydetail_AudioRecord'");
      audioRecordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // These views are only stored on the target. They get no listener, so unbind just nulls
      // them.
      target.studydetail_yin = finder.findRequiredViewAsType(source, R.id.studydetail_yin, "field 'studydetail_yin'", ImageView.class);
      target.studydetail_table = finder.findRequiredViewAsType(source, R.id.studydetail_table, "field 'studydetail_table'", GridView.class);
      target.studydetail_source1 = finder.findRequiredViewAsType(source, R.id.studydetail_source1, "field 'studydetail_source1'", TextView.class);
      target.studydetail_source2 = finder.findRequiredViewAsType(source, R.id.studydetail_source2, "field 'studydetail_source2'", TextView.class);
      target.studydetail_source3 = finder.findRequiredViewAsType(source, R.id.studydetail_source3, "field 'studydetail_source3'", TextView.class);
      target.studydetail_words1 = finder.findRequiredViewAsType(source, R.id.studydetail_words1, "field 'studydetail_words1'", TextView.class);
      target.studydetail_roman = finder.findRequiredViewAsType(source, R.id.studydetail_roman, "field 'studydetail_roman'", TextView.class);
      // The last three clickable views have no target field. Only the local reference is kept, so
      // unbind can detach their listeners.
      view = finder.findRequiredView(source, R.id.studydetail_AudioPlay, "method 'onClick'");
      audioPlayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.studydetail_imbtn_back, "method 'onClick'");
      imbtnBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.studydetail_tv_study, "method 'onClick'");
      tvStudyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag. It becomes null at the end of unbind, so a second call
      // fails here instead of touching views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.studydetail_pingjm_image = null;
      target.studydetail_pingjm = null;
      target.studydetail_pianjm_image = null;
      target.studydetail_pianjm = null;
      target.studydetail_write = null;
      target.studydetail_AudioRecord = null;
      target.studydetail_yin = null;
      target.studydetail_table = null;
      target.studydetail_source1 = null;
      target.studydetail_source2 = null;
      target.studydetail_source3 = null;
      target.studydetail_words1 = null;
      target.studydetail_roman = null;

      // Removing each listener drops the anonymous class's hold on target, so a view that outlives
      // the activity does not keep the activity reachable.
      pingjmView.setOnClickListener(null);
      pingjmView = null;
      pianjmView.setOnClickListener(null);
      pianjmView = null;
      writeView.setOnClickListener(null);
      writeView = null;
      audioRecordView.setOnClickListener(null);
      audioRecordView = null;
      audioPlayView.setOnClickListener(null);
      audioPlayView = null;
      imbtnBackView.setOnClickListener(null);
      imbtnBackView = null;
      tvStudyView.setOnClickListener(null);
      tvStudyView = null;

      // Cleared last, after every use of target above, which marks this unbinder as spent.
      this.target = null;
    }
  }
}
