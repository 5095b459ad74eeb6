// Stand-in for the CardStack library (com.wenchao.cardstack, wenchaojiang/AndroidSwipeableCardStack), which no
// registry serves. Only the members the app calls: a listener that discards a card dragged farther than the
// threshold given to it.
package com.wenchao.cardstack;

public class DefaultStackEventListener implements CardStack.CardEventListener {

	private final float mThreshold;

	public DefaultStackEventListener(int threshold) {
		mThreshold = threshold;
	}

	@Override
	public boolean swipeEnd(int section, float distance) {
		return distance > mThreshold;
	}

	@Override
	public boolean swipeStart(int section, float distance) {
		return false;
	}

	@Override
	public boolean swipeContinue(int section, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void discarded(int mIndex, int direction) {
	}

	@Override
	public void topCardTapped() {
	}
}
