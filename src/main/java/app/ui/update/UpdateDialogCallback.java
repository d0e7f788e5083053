/*
 * Routes choices from VersionUpdater's update dialog back to UpdateFlow. Confirming continues to
 * the login checks. A download link starts an ApkDownloader that shows its dialog and installs
 * automatically.
 */
package app.ui.update;

import com.telveto.salesman.ui.VersionUpdater;
import com.telveto.salesman.util.upgrade.ApkDownloader;

class UpdateDialogCallback implements VersionUpdater.UpdateCallback {
    final app.ui.update.UpdateFlow owner;

    UpdateDialogCallback(app.ui.update.UpdateFlow owner) {
        this.owner = owner;
    }

    @Override
    public void onUpdateConfirmed() {
        owner.verifyUserAndEnter();
    }

    @Override
    public void onDownloadLinkClicked(String url) {
        ApkDownloader downloader = ApkDownloader.create(owner.activity);
        downloader.setAutoInstall(true);
        downloader.setShowDialog(true);
        downloader.start(url);
    }
}
