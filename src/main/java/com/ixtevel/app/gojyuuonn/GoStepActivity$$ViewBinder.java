/*
 * Connects a GoStepActivity to the views of its layout through Butter Knife. bind hands the finder
 * and source to an InnerUnbinder, whose constructor looks up each view by id, stores twenty of
 * them in the activity's fields and gives sixteen a click listener. Every one of those listeners
 * calls the activity's single onClick, so that method has to tell the views apart by their ids.
 * The unbinder keeps its own references to the clicked views so that unbind can detach the
 * listeners after clearing the activity's fields. Binding must come first, and unbinding works
 * only once.
 */
package com.ixtevel.app.gojyuuonn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * T is bounded by GoStepActivity, so a subclass of the activity binds the same fields and the same
 * onClick.
 */
public class GoStepActivity$$ViewBinder<T extends GoStepActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and listeners are set up in the constructor; the caller keeps the returned
    // Unbinder to undo them later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and every view with a listener so unbind can detach them.
   */
  protected static class InnerUnbinder<T extends GoStepActivity> implements Unbinder {
    /**
     * unbind sets this to null, and a null target means the bindings are already released.
     */
    protected T target;

    /**
     * Views with listeners are kept here rather than read back from the target, because unbind
     * clears the target's fields first and the back, voice and next controls have no field on the
     * target at all.
     */
    private View imgTitleView;

    private View li1View;

    private View li2View;

    private View li3View;

    private View li4View;

    private View li11View;

    private View li21View;

    private View li31View;

    private View li41View;

    private View li13View;

    private View li23View;

    private View li33View;

    private View li43View;

    private View toolbarBackView;

    private View toolbarVioceView;

    private View btnNextView;

    /**
     * target is final so each anonymous listener below can capture it; each listener keeps the
     * activity reachable until unbind removes it from its view.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType finds the view by id and casts it to TextView; a missing id or
      // wrong type throws, and the quoted description names the field in that error.
      target.go_step_toolbar_title = finder.findRequiredViewAsType(source, R.id.go_step_toolbar_title, "field 'go_step_toolbar_title'", TextView.class);
      target.go_step_type = finder.findRequiredViewAsType(source, R.id.go_step_type, "field 'go_step_type'", TextView.class);
      target.go_step_tv_title = finder.findRequiredViewAsType(source, R.id.go_step_tv_title, "field 'go_step_tv_title'", TextView.class);
      // A view that is both a field and a click source is found once, cast to the field's type by
      // castView, kept for unbind and then given its listener; the local view variable is reused
      // for each such view.
      view = finder.findRequiredView(source, R.id.go_step_img_title, "field 'go_step_img_title' and method 'onClick'");
      target.go_step_img_title = finder.castView(view, R.id.go_step_img_title, "field 'go_step_img_title'");
      imgTitleView = view;
      // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which passes
      // the clicked view on so onClick can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.go_step_li1, "field 'go_step_li1' and method 'onClick'");
      target.go_step_li1 = finder.castView(view, R.id.go_step_li1, "field 'go_step_li1'");
      li1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.go_step_li2, "field 'go_step_li2' and method 'onClick'");
      target.go_step_li2 = finder.castView(view, R.id.go_step_li2, "field 'go_step_li2'");
      li2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.go_step_li3, "field 'go_step_li3' and method 'onClick'");
      target.go_step_li3 = finder.castView(view, R.id.go_step_li3, "field 'go_step_li3'");
      li3View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.go_step_li4, "field 'go_step_li4' and method 'onClick'");
      target.go_step_li4 = finder.castView(view, R.id.go_step_li4, "field 'go_step_li4'");
      li4View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The four *_2 views only fill fields and take no clicks.
      target.go_step_li1_2 = finder.findRequiredViewAsType(source, R.id.go_step_li1_2, "field 'go_step_li1_2'", TextView.class);
      target.go_step_li2_2 = finder.findRequiredViewAsType(source, R.id.go_step_li2_2, "field 'go_step_li2_2'", TextView.class);
      target.go_step_li3_2 = finder.findRequiredViewAsType(source, R.id.go_step_li3_2, "field 'go_step_li3_2'", TextView.class);
      target.go_step_li4_2 = finder.findRequiredViewAsType(source, R.id.go_step_li4_2, "field 'go_step_li4_2'", TextView.class);
      view = finder.findRequiredView(source, R.id.go_step_li1_1, "field 'go_step_li1_1' and method 'onClick'");
      target.go_step_li1_1 = finder.castView(view, R.id.go_step_li1_1, "field 'go_step_li1_1'");
      li11View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.go_step_li2_1, "field 'go_step_li2_1' and method 'onClick'");
      target.go_step_li2_1 = finder.castView(view, R.id.go_step_li2_1, "field 'go_step_li2_1'");
      li21View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.go_step_li3_1, "field 'go_step_li3_1' and method 'onClick'");
      target.go_step_li3_1 = finder.castView(view, R.id.go_step_li3_1, "field 'go_step_li3_1'");
      li31View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.go_step_li4_1, "field 'go_step_li4_1' and method 'onClick'");
      target.go_step_li4_1 = finder.castView(view, R.id.go_step_li4_1, "field 'go_step_li4_1'");
      li41View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.go_step_li1_3, "field 'go_step_li1_3' and method 'onClick'");
      target.go_step_li1_3 = finder.castView(view, R.id.go_step_li1_3, "field 'go_step_li1_3'");
      li13View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.go_step_li2_3, "field 'go_step_li2_3' and method 'onClick'");
      target.go_step_li2_3 = finder.castView(view, R.id.go_step_li2_3, "field 'go_step_li2_3'");
      li23View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.go_step_li3_3, "field 'go_step_li3_3' and method 'onClick'");
      target.go_step_li3_3 = finder.castView(view, R.id.go_step_li3_3, "field 'go_step_li3_3'");
      li33View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.go_step_li4_3, "field 'go_step_li4_3' and method 'onClick'");
      target.go_step_li4_3 = finder.castView(view, R.id.go_step_li4_3, "field 'go_step_li4_3'");
      li43View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The back, voice and next controls get only a listener; the description names just the
      // method because the activity has no field for them.
      view = finder.findRequiredView(source, R.id.go_step_toolbar_back, "method 'onClick'");
      toolbarBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.go_step_toolbar_vioce, "method 'onClick'");
      toolbarVioceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.go_step_btn_next, "method 'onClick'");
      btnNextView = view;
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
      // A second unbind finds target null and throws here instead of using views that were already
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the activity's fields leaves it holding no views; the listener removal below does
      // not depend on them, since it uses this unbinder's own references.
      target.go_step_toolbar_title = null;
      target.go_step_type = null;
      target.go_step_tv_title = null;
      target.go_step_img_title = null;
      target.go_step_li1 = null;
      target.go_step_li2 = null;
      target.go_step_li3 = null;
      target.go_step_li4 = null;
      target.go_step_li1_2 = null;
      target.go_step_li2_2 = null;
      target.go_step_li3_2 = null;
      target.go_step_li4_2 = null;
      target.go_step_li1_1 = null;
      target.go_step_li2_1 = null;
      target.go_step_li3_1 = null;
      target.go_step_li4_1 = null;
      target.go_step_li1_3 = null;
      target.go_step_li2_3 = null;
      target.go_step_li3_3 = null;
      target.go_step_li4_3 = null;

      // Removing each listener drops the view's reference to the activity, and nulling the field
      // drops this unbinder's reference to the view.
      imgTitleView.setOnClickListener(null);
      imgTitleView = null;
      li1View.setOnClickListener(null);
      li1View = null;
      li2View.setOnClickListener(null);
      li2View = null;
      li3View.setOnClickListener(null);
      li3View = null;
      li4View.setOnClickListener(null);
      li4View = null;
      li11View.setOnClickListener(null);
      li11View = null;
      li21View.setOnClickListener(null);
      li21View = null;
      li31View.setOnClickListener(null);
      li31View = null;
      li41View.setOnClickListener(null);
      li41View = null;
      li13View.setOnClickListener(null);
      li13View = null;
      li23View.setOnClickListener(null);
      li23View = null;
      li33View.setOnClickListener(null);
      li33View = null;
      li43View.setOnClickListener(null);
      li43View = null;
      toolbarBackView.setOnClickListener(null);
      toolbarBackView = null;
      toolbarVioceView.setOnClickListener(null);
      toolbarVioceView = null;
      btnNextView.setOnClickListener(null);
      btnNextView = null;

      // Nulling target last is what makes a later unbind call fail at the check above.
      this.target = null;
    }
  }
}
