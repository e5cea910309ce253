/*
 * Binds the nine annotated view fields of RegisterActivity, including etcode and yanzhengma, to
 * the views with matching ids in source, and clears them in reset. findRequiredView fails with the
 * quoted description if an id is missing from the inflated layout.
 */
package org.cocos2dx.cpp.danhuiben;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanozo.KADST.R;

public class RegisterActivity$$ViewInjector implements ButterKnife.Injector<RegisterActivity> {
    /**
     * Each view is cast to its field type; yanzhengma must be a TextView and etcode and etview
     * EditText, or injection stops with a ClassCastException.
     */
    @Override public void inject(ButterKnife.Finder finder, final RegisterActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bg3, "field 'bg3'");
        target.bg3 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.space, "field 'space'");
        target.space = (Space) view;
        view = finder.findRequiredView(source, R.id.imageView5, "field 'imageView5'");
        target.imageView5 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.t2, "field 't2'");
        target.t2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.t3, "field 't3'");
        target.t3 = (TextView) view;
        view = finder.findRequiredView(source, R.id.etcode, "field 'etcode'");
        target.etcode = (EditText) view;
        view = finder.findRequiredView(source, R.id.yanzhengma, "field 'yanzhengma'");
        target.yanzhengma = (TextView) view;
        view = finder.findRequiredView(source, R.id.etview, "field 'etview'");
        target.etview = (EditText) view;
        view = finder.findRequiredView(source, R.id.minafeilingqu, "field 'minafeilingqu'");
        target.minafeilingqu = (Button) view;
    }

    /**
     * Nulls the same nine fields that inject sets, so the activity drops every view reference.
     */
    @Override public void reset(RegisterActivity target) {
        target.bg3 = null;
        target.space = null;
        target.imageView5 = null;
        target.t2 = null;
        target.t3 = null;
        target.etcode = null;
        target.yanzhengma = null;
        target.etview = null;
        target.minafeilingqu = null;
    }
}
