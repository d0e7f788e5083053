/*
 * Lists environments through EnvironmentAdapter. The adapter is bound to the view model's
 * selectedEnvironment field, and tapping a row's image deletes that entry through the view model.
 * onCreate creates the binding and the view model before setupViews, which reads both. A result
 * returned under request code 4097 with an "environment" extra is saved through the same view
 * model. That is the extra EnvironmentAddActivity sends back.
 */
package com.telveto.salesman.module.develop.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding2.RecyclerTitleBinding;
import app.develop.environment.EnvironmentListViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.develop.EnvironmentEntity;

public class EnvironmentActivity extends BaseActivity {

    private RecyclerTitleBinding binding;
    private EnvironmentListViewModel viewModel;

    private void setupViews() {
        binding.titleBar.setIvLeftClickListener(v -> finish());

        // Needs viewModel already assigned, since selectedEnvironment is read here.
        EnvironmentAdapter adapter = new EnvironmentAdapter(viewModel.selectedEnvironment);
        // Stable ids work together with EnvironmentAdapter.getItemId, which returns the row
        // position.
        adapter.setHasStableIds(true);
        adapter.setClickListener(entity -> {
            viewModel.deleteEnvironment(entity);
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // Only results for request code 4097 that carry data are handled. The extra is cast
            // straight to EnvironmentEntity, so a different Serializable under that key throws
            // ClassCastException, and a missing one passes null to saveEnvironment.
            if (requestCode == 4097
                    && viewModel != null && data != null) {
                EnvironmentEntity entity = (EnvironmentEntity) data.getSerializableExtra("environment");
                viewModel.saveEnvironment(entity);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.anim_activity_in_from_right, R.anim.anim_activity_out_to_left);
        super.onCreate(savedInstanceState);

        binding = (RecyclerTitleBinding) setContentBinding(R.layout.activity_environment);
        viewModel = new EnvironmentListViewModel(this);
        binding.setViewModel(viewModel);

        setupViews();
    }
}
