/*
 * Binds the eleven views of the answer detail screen into CourseAnswerDetailActivity fields by id,
 * and sets them to null again on unbind. bind must run after the layout is inflated, because every
 * lookup is required, and a missing id fails with the quoted field name. castView then casts each
 * view to the field's declared type, so a layout view of the wrong class also fails at bind time.
 * unbind drops the references, so the target no longer holds views after its layout is gone.
 */
package com.talmedor.app.online.ui.course.activity;

import butterknife.ButterKnife;

import com.talmedor.app.online.R;

public class CourseAnswerDetailActivity$$ViewBinder<T extends CourseAnswerDetailActivity> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.tv_back = finder.castView(finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'"), R.id.tv_back, "field 'tv_back'");
        target.tv_courseName = finder.castView(finder.findRequiredView(source, R.id.tv_courseName, "field 'tv_courseName'"), R.id.tv_courseName, "field 'tv_courseName'");
        target.tv_courseSubject = finder.castView(finder.findRequiredView(source, R.id.tv_courseSubject, "field 'tv_courseSubject'"), R.id.tv_courseSubject, "field 'tv_courseSubject'");
        target.tv_grade = finder.castView(finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'"), R.id.tv_grade, "field 'tv_grade'");
        target.tv_totalScore = finder.castView(finder.findRequiredView(source, R.id.tv_totalScore, "field 'tv_totalScore'"), R.id.tv_totalScore, "field 'tv_totalScore'");
        target.tv_totalTime = finder.castView(finder.findRequiredView(source, R.id.tv_totalTime, "field 'tv_totalTime'"), R.id.tv_totalTime, "field 'tv_totalTime'");
        target.tv_testTime = finder.castView(finder.findRequiredView(source, R.id.tv_testTime, "field 'tv_testTime'"), R.id.tv_testTime, "field 'tv_testTime'");
        target.tv_userTime = finder.castView(finder.findRequiredView(source, R.id.tv_userTime, "field 'tv_userTime'"), R.id.tv_userTime, "field 'tv_userTime'");
        target.tv_userScore = finder.castView(finder.findRequiredView(source, R.id.tv_userScore, "field 'tv_userScore'"), R.id.tv_userScore, "field 'tv_userScore'");
        // irc is the XRecyclerView that shows one numbered badge for each question.
        target.irc = finder.castView(finder.findRequiredView(source, R.id.irc, "field 'irc'"), R.id.irc, "field 'irc'");

    }

    @Override
    public void unbind(T target) {
        // Clearing each field lets the views be garbage collected even if the activity object
        // outlives its layout.
        target.toolbar = null;
        target.tv_back = null;
        target.tv_courseName = null;
        target.tv_courseSubject = null;
        target.tv_grade = null;
        target.tv_totalScore = null;
        target.tv_totalTime = null;
        target.tv_testTime = null;
        target.tv_userTime = null;
        target.tv_userScore = null;
        target.irc = null;

    }
}
