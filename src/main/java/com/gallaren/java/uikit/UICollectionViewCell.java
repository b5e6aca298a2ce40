/*
 * A reusable collection-view cell that adds no behavior. Each override returns or sets exactly
 * what UICollectionReusableViewBase does, covering the content view, the normal and selected
 * background views, and the selected and highlighted flags.
 */
package com.gallaren.java.uikit;

import unnamed.UICollectionReusableViewBase;

public class UICollectionViewCell extends UICollectionReusableViewBase {
	@Override
	public UIView backgroundView() {
		return super.backgroundView();
	}

	@Override
	public UIView selectedBackgroundView() {
		return super.selectedBackgroundView();
	}

	@Override
	public UIView contentView() {
		return super.contentView();
	}

	@Override
	public boolean isSelected() {
		return super.isSelected();
	}

	@Override
	public boolean isHighlighted() {
		return super.isHighlighted();
	}

	/**
	 * selected() and isSelected() forward to two separate base methods, as do highlighted() and
	 * isHighlighted(), so overriding one leaves the other unchanged.
	 */
	@Override
	public boolean selected() {
		return super.selected();
	}

	@Override
	public boolean highlighted() {
		return super.highlighted();
	}

	@Override
	public void setSelectedBackgroundView(UIView selectedBackgroundView) {
		super.setSelectedBackgroundView(selectedBackgroundView);
	}

	@Override
	public UIView getContentView() {
		return super.getContentView();
	}

	@Override
	public UIView getSelectedBackgroundView() {
		return super.getSelectedBackgroundView();
	}
}
