/*
 * Draws a ring or pie of coloured arcs, optionally leaving a gap of emptyAngle degrees centred at
 * the bottom, with each Fan's sweep proportional to its value over totalValue. Setters only store
 * state and clear arcRect, which onDraw rebuilds from the view size; they do not redraw, so
 * callers follow them with invalidate(). invalidate() drives animProgress from 0 to 1, and
 * drawFans scales every sweep by it, so the arcs grow from the start angle.
 */
package com.telveto.salesman.ui.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class KXPieChart extends View {

	private RectF arcRect;
	private Paint paint;

	private float totalValue;

	private float radius;
	private float emptyAngle = 0;
	private float strokeWidth;
	private int normalColor;
	private Fan[] fans;
	
	private boolean useFanAnimation = true;
	private float animProgress;
	private ValueAnimator fanAnimator;
	
	private boolean showRemainder = false;

	public KXPieChart(Context context) {
		super(context);
		initPaint();
	}

	public KXPieChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	public KXPieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}
	
	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(strokeWidth <= 0 ? Paint.Style.FILL : Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
	}
	
	private void updateArcRect() {
		float cos = (float) Math.cos(emptyAngle / 2 * (Math.PI / 180)); //缺角度数的一半转化为弧度的cos值
		int length = Math.min(getWidth(), getHeight()); //X轴和Y轴短边的长度
		float denominatorValue = cos + 1;
		if (denominatorValue != 0) {
			// With a bottom gap the vertical extent is r·(1 + cos(gap/2)), so the radius is the
			// shorter side divided by that factor. For example, side 200 and gap 120 give cos 60°
			// = 0.5 and a radius of 133.3 before the stroke is subtracted; a gap of 0 gives
			// side/2.
			radius = length / denominatorValue; //X和Y较短轴的长度除以(余弦+1)，得到半径
		} else {
			radius = length / 2f;
		}
		radius -= strokeWidth; //做粗细处理
		float centerX, centerY;
		centerX = getWidth() / 2;
		centerY = getHeight() / 2;
		arcRect = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
	}
	
	@Override
	public void invalidate() {
		if (fanAnimator != null) {
			// Cancels any running sweep so two animators never write animProgress at once; each
			// call restarts the sweep from zero.
			fanAnimator.cancel();
		}
		if (useFanAnimation) {
			animProgress = 0;
			ValueAnimator valueAnim = ValueAnimator.ofFloat(0f, 1f);
			fanAnimator = valueAnim;
			valueAnim.addUpdateListener(animation -> {
				animProgress = (float) animation.getAnimatedValue();
				// Calls the superclass method directly, because this override would otherwise
				// start a new animator on every frame.
				KXPieChart.super.invalidate();
			});
			valueAnim.setInterpolator(new AccelerateDecelerateInterpolator());
			valueAnim.setDuration(1000);
			valueAnim.start();
		} else {
			animProgress = 1;
			super.invalidate();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		arcRect = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (paint == null)
			initPaint();
		if (arcRect == null)
			updateArcRect();

		if (emptyAngle == 0) {
			canvas.rotate(-90, getWidth() / 2, getHeight() / 2); //没缺角时，旋转画布-90度
		} else {
			// Moves the drawing down by half the unused height, r − r·cos(gap/2). The 90 + gap/2
			// rotation then puts the arc start just past the bottom, so the gap is centred there;
			// for example, a 90° gap starts the arcs at 135° and ends them at 45°.
			float translateY = radius - (float) (radius * Math.cos(emptyAngle / 2 * (Math.PI / 180)));
			canvas.translate(0, translateY / 2);
			canvas.rotate(90 + emptyAngle / 2, getWidth() / 2, getHeight() / 2); //缺角时候，角度设置在正下方
		}
		
		// The full background arc in normalColor is drawn under the fans unless showRemainder is
		// set and the total is non-zero; a normalColor of 0 means no background.
		if (totalValue == 0 || !showRemainder) {
			if (normalColor != 0) {
				paint.setColor(getContext().getResources().getColor(normalColor));
				canvas.drawArc(arcRect, 0, 360 - emptyAngle, false, paint); //画出正常颜色的区域
			}
		}

		if (fans == null)
			return;

		drawFans(canvas);
	}
	
	private void drawFans(Canvas canvas) {
		
		float maxRange = 360 - emptyAngle;
		float range = maxRange * animProgress;
		float lastRange = 0f;
		for (Fan fan : fans) {
			if (lastRange >= maxRange) {
				break;
			}
			// Each sweep is that fan's share of the animated range, and the clamp keeps the
			// running total within that range. For example, with a total of 100, fans of 25 and 75
			// at full progress give 90° and then 270°; because of the overlap, the second is drawn
			// from 89° with a 271° sweep and ends at 360°.
			float curRange = fan.value / totalValue * range;

			if (lastRange + curRange > range) curRange = range - lastRange;

			// 非首个扇区向前多画1度，与前一扇区重叠
			if (lastRange > 0) {
				curRange += 1;
				lastRange -= 1;
			}
			paint.setColor(getContext().getResources().getColor(fan.colorRes));
			if (curRange != 0) {
				canvas.drawArc(arcRect, lastRange, curRange, false, paint);
			}
			// Adding the widened sweep to the reduced start moves lastRange forward by exactly the
			// fan's own share, so the overlap never shifts later fans.
			lastRange += curRange;
		}
		
		if (lastRange < maxRange && normalColor != 0 && showRemainder) {
			paint.setColor(getContext().getResources().getColor(normalColor));
			canvas.drawArc(arcRect, lastRange * animProgress,
					(maxRange - lastRange) * animProgress, false, paint);//画出剩余的正常颜色区域
		}
		
	}

	public void setEmptyAngle(float emptyAngle) {
		this.emptyAngle = emptyAngle;
		arcRect = null;
	}

	public static class Fan {
		private float value;
		private int colorRes;
		
		public Fan(float value, int colorRes) {
			this.value = value;
			this.colorRes = colorRes;
		}
	}

	public void setFanArray(Fan... fans) {
		this.fans = fans;
	}
	
	public void setNormalColor(int colorRes) {
		this.normalColor = colorRes;
	}

	public void setStrokeCap(Paint.Cap cap) {
		if (paint == null)
			initPaint();
		paint.setStrokeCap(cap);
	}
	
	public void setStrokeWidth(float width) {
		this.strokeWidth = width;
		if (paint == null)
			initPaint();
		else {
			paint.setStyle(width <= 0 ? Paint.Style.FILL : Paint.Style.STROKE);
			paint.setStrokeWidth(width);
		}

		arcRect = null;
	}

	public void setTotalValue(float totalValue) {
		this.totalValue = totalValue;
	}

	public void setUseFanAnimation(boolean useAnimation) {
		this.useFanAnimation = useAnimation;
	}

}
