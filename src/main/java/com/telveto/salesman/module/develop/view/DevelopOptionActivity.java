/*
 * Shows a developer options menu. It plays a slide-in-from-right transition, inflates
 * activity_develop_option and binds a DevelopMenuViewModel built with this activity, and the left
 * title-bar icon closes the screen.
 */
package com.telveto.salesman.module.develop.view;

import android.os.Bundle;

import app.databinding2.SimpleTitleBinding2;
import app.develop.environment.DevelopMenuViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

public class DevelopOptionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the enter animation is chosen as the activity starts.
        overridePendingTransition(R.anim.anim_activity_in_from_right, R.anim.anim_activity_out_to_left);
        super.onCreate(savedInstanceState);

        SimpleTitleBinding2 binding = (SimpleTitleBinding2) setContentBinding(R.layout.activity_develop_option);
        binding.setViewModel(new DevelopMenuViewModel(this));

        binding.titleBar.setIvLeftClickListener(v -> finish());
    }
}
