/*
 * Fills the fourteen view fields of HomeActivity from source by id, using the same two steps for
 * each: look the view up, then cast it to the field type. findRequiredView fails with the quoted
 * field description if an id is missing, so each id must exist in the layout that HomeActivity
 * inflates before injection runs.
 */
package org.cocos2dx.cpp.danhuiben;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanozo.KADST.R;

public class HomeActivity$$ViewInjector implements ButterKnife.Injector<HomeActivity> {
    /**
     * The casts are strict: dialog and jihuo must be RelativeLayout, downloadbutton and lijiyuedu
     * must be Button, and t1 and toast must be TextView, otherwise a ClassCastException ends
     * injection partway through.
     */
    @Override public void inject(ButterKnife.Finder finder, final HomeActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.download, "field 'download'");
        target.download = (ImageView) view;
        view = finder.findRequiredView(source, R.id.book1, "field 'book1'");
        target.book1 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.book2, "field 'book2'");
        target.book2 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.lock, "field 'lock'");
        target.lock = (ImageView) view;
        view = finder.findRequiredView(source, R.id.dialogbg, "field 'dialogbg'");
        target.dialogbg = (ImageView) view;
        view = finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = (ImageView) view;
        view = finder.findRequiredView(source, R.id.downloadbutton, "field 'downloadbutton'");
        target.downloadbutton = (Button) view;
        view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
        target.dialog = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.t1, "field 't1'");
        target.t1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.book3, "field 'book3'");
        target.book3 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.lijiyuedu, "field 'lijiyuedu'");
        target.lijiyuedu = (Button) view;
        view = finder.findRequiredView(source, R.id.jihuo, "field 'jihuo'");
        target.jihuo = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.toast, "field 'toast'");
        target.toast = (TextView) view;
        view = finder.findRequiredView(source, R.id.jihuobackground, "field 'jihuobackground'");
        target.jihuobackground = (ImageView) view;
    }

    /**
     * Clears all fourteen references, matching inject one for one, so no view stays reachable
     * through the activity after reset.
     */
    @Override public void reset(HomeActivity target) {
        target.download = null;
        target.book1 = null;
        target.book2 = null;
        target.lock = null;
        target.dialogbg = null;
        target.img = null;
        target.downloadbutton = null;
        target.dialog = null;
        target.t1 = null;
        target.book3 = null;
        target.lijiyuedu = null;
        target.jihuo = null;
        target.toast = null;
        target.jihuobackground = null;
    }
}
