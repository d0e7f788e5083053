/*
 * Shows a download dialog that cannot be cancelled and switches between three states: a progress
 * bar with a percent label, an "install" prompt and a "retry" prompt. createDialog is the only
 * place that sets the binding, and it runs on the first onCreateDialog. The update methods read
 * that binding, so they need the dialog to have been created first.
 */
package com.telveto.salesman.util.upgrade;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.databinding2.GoodsCardBinding;
import app.helper.ActivityNavigator;
import app.helper.ViewUtils;

import com.telveto.salesman.R;

import java.text.NumberFormat;

public class ApkDownloadDialog extends AppCompatDialogFragment {
    /**
     * Cached so that onCreateDialog returns the same instance on later calls, which keeps the
     * bound views that the update methods write to.
     */
    private Dialog dialog;
    private GoodsCardBinding binding;

    private Dialog createDialog() {
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.dialog_download_apk, null, false);
        ViewUtils.tintImage(binding.discriminateImageView, R.color.c16);
        return new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setView(binding.getRoot())
                .create();
    }

    private boolean hasViews() {
        // Guards the three text views that every state writes, so a layout without them skips the
        // text changes.
        return binding.tvRecommendReason != null && binding.tvRecommondOpen != null && binding.tvBrandLabel != null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            dialog = createDialog();
            // The fragment is also made non-cancelable, so neither back presses nor outside taps
            // dismiss it.
            setCancelable(false);
        }
        return dialog;
    }

    public void show(FragmentActivity manager) {
        // Skips a second add under the "downloadApk" tag if show is called while the fragment is
        // already attached.
        if (!isAdded()) {
            show(manager.getSupportFragmentManager(), "downloadApk");
        }
    }

    public void updateProgress(int max, int progress) {
        // A zero progress is shown as 2 so the bar is never empty. For example, max 100 and
        // progress 0 fill the bar to 2 and show "2%".
        progress = progress == 0 ? 2 : progress;
        if (binding.loadingView != null) {
            binding.recommendCardLayout.setVisibility(View.VISIBLE);
            binding.loadingView.setMax(max);
            binding.loadingView.setProgress(progress);

            // Both status icons stay hidden while the bar is showing.
            binding.cargoImageView.setVisibility(View.GONE);
            binding.discriminateImageView.setVisibility(View.GONE);
        }
    if (hasViews()) {
        binding.tvRecommendReason.setText("");
        binding.tvRecommondOpen.setText("APP更新中");
        // Float division gives the fraction the percent formatter expects: 37 of 100 becomes 0.37,
        // which is formatted for the default locale, for example "37%".
        binding.tvBrandLabel.setText(NumberFormat.getPercentInstance().format((float) progress / (float) max));
    }

    }

    public void showInstall(Uri uri, String downloadUrl) {
        if (hasViews()) {
            binding.tvRecommendReason.setText("点我安装");
            binding.tvRecommondOpen.setText("新版本已下载");
            binding.discriminateImageView.setVisibility(View.VISIBLE);
            binding.recommendCardLayout.setVisibility(View.GONE);
            binding.cargoImageView.setVisibility(View.GONE);

            // Each call replaces the click listener. ApkDownloader.install opens the browser if
            // the file cannot be installed.
            binding.tvRecommendReason.setOnClickListener(v -> {
                ApkDownloader.install(getActivity(), uri, downloadUrl);
            });
        }
    }

    public void showRetry(String downloadUrl) {
        if (hasViews()) {
            binding.tvRecommendReason.setText("点我重试");
            binding.cargoImageView.setVisibility(View.VISIBLE);
            binding.recommendCardLayout.setVisibility(View.GONE);
            binding.discriminateImageView.setVisibility(View.GONE);

            // Retry opens the download URL outside the app instead of restarting the service
            // download.
            binding.tvRecommendReason.setOnClickListener(v -> {
                ActivityNavigator.openUrlView(getActivity(), downloadUrl);
            });
            binding.tvRecommondOpen.setText("下载失败");
        }
    }
}
