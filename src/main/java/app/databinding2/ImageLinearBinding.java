/*
 * Abstract data-binding base holding an AchievementRankHolder variable that a subclass sets
 * through setModel. It exposes no views as fields, so callers reach the layout only through the
 * binding's root.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.achievement.viewmodel.AchievementRankHolder;

public abstract class ImageLinearBinding extends ViewDataBinding {
  // variables
  protected AchievementRankHolder model;

  protected ImageLinearBinding(Object bindingComponent, View root, int localFieldCount
    , ImageView miniAvatar
    , LinearLayout scoreLayout
    , View scoreView
      ) {
    super(bindingComponent, root, localFieldCount);
  }
  // Getters and Setters
  public abstract void setModel(AchievementRankHolder vm);
}
