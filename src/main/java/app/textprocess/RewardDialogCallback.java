/*
 * Positive-button action of the usage-limit dialog. It asks DeviceInfo to load a rewarded ad for
 * the observer's activity, passing two TextProcessingCallback objects tagged 0 and 1 that share
 * this callback, and returns Unit.
 */
package app.textprocess;

import app.device.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import unnamed.TextProcessingCallback;

public final class RewardDialogCallback extends Lambda implements Function0 {
	public final ProcessedTextObserver host;

	public RewardDialogCallback(ProcessedTextObserver host) {
		super(0);
		this.host = host;
	}

	@Override
	public Object invoke() {
		DeviceInfo.loadRewardAd(host.activity, new TextProcessingCallback(0, this), new TextProcessingCallback(1, this));
		return Unit.INSTANCE;
	}
}
