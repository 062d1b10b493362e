/*
 * Binds PersonalInformationActivity's view fields and click handler to its inflated layout, in the
 * shape of a ButterKnife generated binder. bind looks up each required view by id in the source
 * through the Finder, casts it to the field's type and stores it on the target. It then attaches a
 * debouncing click listener to six clickable ids, which all forward to the same onClick, and
 * onClick tells them apart by view id. unbind nulls the eight view fields again so the activity
 * stops referring to them.
 */
package com.talmedor.app.online.ui.main.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talmedor.app.online.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInformationActivity$$ViewBinder<T extends PersonalInformationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent from the layout, and the description string
        // ("field 'toolbar'") is what ButterKnife puts in that error, so each lookup names the
        // field it was for.
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.cir_head = finder.castView(finder.findRequiredView(source, R.id.cir_head, "field 'cir_head'"), R.id.cir_head, "field 'cir_head'");
        target.tv_nickName = finder.castView(finder.findRequiredView(source, R.id.tv_nickName, "field 'tv_nickName'"), R.id.tv_nickName, "field 'tv_nickName'");
        target.tv_number = finder.castView(finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'"), R.id.tv_number, "field 'tv_number'");
        target.tv_sex = finder.castView(finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'"), R.id.tv_sex, "field 'tv_sex'");
        target.tv_birthday = finder.castView(finder.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday'"), R.id.tv_birthday, "field 'tv_birthday'");
        target.tv_grade = finder.castView(finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'"), R.id.tv_grade, "field 'tv_grade'");
        target.tv_address = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'"), R.id.tv_address, "field 'tv_address'");
        // One local is reused for every clickable view, because once its listener is attached the
        // reference is no longer needed.
        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap normally reaches onClick once; the activity's own AntiShake
        // check runs on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.update_head, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.linear_updateSex, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.linear_updateBirthday, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.update_grade, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.update_address, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the eight fields assigned in bind, so adding or removing a bound field
        // means changing both lists.
        target.toolbar = null;
        target.cir_head = null;
        target.tv_nickName = null;
        target.tv_number = null;
        target.tv_sex = null;
        target.tv_birthday = null;
        target.tv_grade = null;
        target.tv_address = null;
    }
}
