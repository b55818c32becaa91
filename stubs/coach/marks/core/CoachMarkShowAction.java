// Stand-in for the coach-mark library: shows a mark's layout on a dimmed overlay over the
// activity, beside its target; a tap anywhere removes it and tells the listeners.
package coach.marks.core;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import coach.marks.core.model.CoachMarkConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CoachMarkShowAction implements Function0<Unit> {
    private final CoachMark coachMark;

    public CoachMarkShowAction(CoachMark coachMark) {
        this.coachMark = coachMark;
    }

    @Override
    public Unit invoke() {
        final CoachMarkConfig config = coachMark.presenter.config;
        final ViewGroup content = coachMark.activity.findViewById(android.R.id.content);
        final FrameLayout overlay = new FrameLayout(coachMark.activity);
        overlay.setBackgroundColor(Color.argb(160, 0, 0, 0));
        overlay.setClickable(true);
        View mark = LayoutInflater.from(coachMark.activity).inflate(config.layoutResId, overlay, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View target = config.target != null ? config.target.getView() : null;
        if (target != null) {
            // Above a target in the lower half, below one in the upper half; on its side.
            int[] contentAt = new int[2];
            int[] targetAt = new int[2];
            content.getLocationInWindow(contentAt);
            target.getLocationInWindow(targetAt);
            int top = targetAt[1] - contentAt[1];
            int left = targetAt[0] - contentAt[0];
            boolean lower = top + target.getHeight() / 2 > content.getHeight() / 2;
            boolean right = left + target.getWidth() / 2 > content.getWidth() / 2;
            params.gravity = (lower ? Gravity.BOTTOM : Gravity.TOP) | (right ? Gravity.END : Gravity.START);
            if (lower) {
                params.bottomMargin = content.getHeight() - top;
            } else {
                params.topMargin = top + target.getHeight();
            }
        } else {
            params.gravity = Gravity.CENTER;
        }
        overlay.addView(mark, params);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                content.removeView(overlay);
                if (config.viewClickListener != null) {
                    config.viewClickListener.onClick(view);
                }
                if (config.dismissListener != null) {
                    config.dismissListener.onDismiss(config.key);
                }
                if (config.listener != null) {
                    config.listener.onComplete();
                }
            }
        });
        content.addView(overlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        coachMark.presenter.shownStore.setShown(config.key);
        return Unit.INSTANCE;
    }
}
