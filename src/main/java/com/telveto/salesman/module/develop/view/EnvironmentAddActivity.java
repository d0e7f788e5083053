/*
 * Collects a name and an address from a form. It returns them to the caller as an
 * EnvironmentEntity under the "environment" extra with RESULT_OK, the extra EnvironmentActivity
 * reads back.
 */
package com.telveto.salesman.module.develop.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.databinding2.EditFormBinding2;
import app.helper.FormatUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.develop.EnvironmentEntity;

public class EnvironmentAddActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EditFormBinding2 binding = (EditFormBinding2) setContentBinding(R.layout.activity_environment_add);

        binding.titleBar.setIvLeftClickListener(v -> finish());
        binding.submitView.setOnClickListener(v -> {
            String name = binding.nameInput.getText().toString();
            // The address is read from the field bound as phoneInput.
            String address = binding.phoneInput.getText().toString();
            // If either field is empty, the click does nothing: no result is set and the form
            // stays open.
            if(FormatUtils.isNotEmpty(name) && FormatUtils.isNotEmpty(address)) {
                Intent intent = new Intent();
                EnvironmentEntity entity = new EnvironmentEntity(name, address, true);
                intent.putExtra("environment", entity);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
