/*
 * Extends ListView to draw a section header pinned over the top rows and, when fast scroll is on,
 * a touchable section index along the right edge. setAdapter keeps the adapter as a
 * SectionedListAdapter and moves a data observer onto it. The observer pushes the adapter's
 * sections to an optional sidebar view. Every layout pass measures and places the header, then
 * updatePinnedHeader picks its content, offset and alpha. dispatchDraw paints the header over the
 * rows. Touches inside the SectionScroller area jump the list to the touched section, and draw
 * paints the index on every frame once the scroller's state is not 0.
 */
package com.peltenex.wallpaper.theme.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.database.DataSetObserver;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.peltenex.wallpaper.theme.library.scroller.EasyRecyclerViewSidebar;

import sectioned.SectionScroller;
import sectioned.SectionedListAdapter;

public class PinnedHeaderListView extends ListView {
	/**
	 * The header is never added as a child. onMeasure, onLayout and dispatchDraw handle it
	 * directly.
	 */
	public View pinnedHeaderView;
	/**
	 * These come from the last measure and are reused on every header layout.
	 */
	public int pinnedHeaderWidth, pinnedHeaderHeight;
	public EasyRecyclerViewSidebar sideBarView;
	public SectionedListAdapter pinnedAdapter;
	/**
	 * Only updatePinnedHeader sets this flag, and dispatchDraw reads it to decide whether to draw
	 * the header.
	 */
	public boolean pinnedHeaderVisible;
	public boolean headerTransparencyEnabled = true;
	public boolean fastScrollEnabled = false;
	public SectionScroller sectionScroller = null;
	public GestureDetector gestureDetector = null;
	/**
	 * Remembers which adapter holds dataSetObserver, so the observer can be removed when the
	 * adapter is replaced.
	 */
	private ListAdapter observedAdapter = null;
	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	// Data changes refresh the side index from the adapter's sections.
	public final DataSetObserver dataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			if (sideBarView != null && pinnedAdapter != null) {
				sideBarView.setSections(pinnedAdapter.getSections());
			}
		}
	};
	public void setEnableHeaderTransparencyChanges(boolean enable) {
		headerTransparencyEnabled = enable;
	}

	public void setPinnedHeaderView(View view) {
		pinnedHeaderView = view;
		if (null != pinnedHeaderView) {
			// Any non-null header turns the fading edge off. Clearing the header later does not
			// restore it.
			setFadingEdgeLength(0);
		}
		requestLayout();
	}
	public void setSideBarView(EasyRecyclerViewSidebar sideBarView) {
		this.sideBarView = sideBarView;
		// Pushes the current sections to the new sidebar at once instead of waiting for a data
		// change.
		dataSetObserver.onChanged();
	}
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (pinnedHeaderView != null) {
			// The header is measured with the list's own specs, so it can take the list's full
			// width.
			measureChild(pinnedHeaderView, widthMeasureSpec, heightMeasureSpec);
			pinnedHeaderWidth = pinnedHeaderView.getMeasuredWidth();
			pinnedHeaderHeight = pinnedHeaderView.getMeasuredHeight();
		}
	}
	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (pinnedHeaderView != null) {
			pinnedHeaderView.layout(0, 0, pinnedHeaderWidth, pinnedHeaderHeight);
			// Header content and offset are recomputed for the current first row after every
			// layout.
			updatePinnedHeader(this.getFirstVisiblePosition());
		}
	}
	@Override
	public final void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinnedHeaderVisible) {
			// Drawing after super keeps the header on top of the rows.
			drawChild(canvas, pinnedHeaderView, getDrawingTime());
		}
	}
	public final void updatePinnedHeader(int firstVisibleItem) {
		try {
			if (pinnedHeaderView != null && pinnedAdapter != null) {
				SectionedListAdapter adapter = pinnedAdapter;
				// 0: no header, 1: header shown, 2: header pushed up by the next section
				int state;
				// An absent indexer, an empty adapter, disabled headers or a negative position all
				// hide the header.
				if (adapter.sectionIndexer != null && adapter.getCount() != 0
						&& adapter.pinnedHeadersEnabled && firstVisibleItem >= 0) {
					// For example, first visible item 9 in a section followed by one starting at
					// 10 gives 9 == 10 - 1, so state 2. The header is being pushed. A result of -1
					// keeps state 1.
					int nextSectionPosition = adapter.getPositionForSection(
							adapter.getSectionForPosition(firstVisibleItem) + 1);
					if (nextSectionPosition != -1 && firstVisibleItem == nextSectionPosition - 1) {
						state = 2;
					} else {
						state = 1;
					}
				} else {
					state = 0;
				}
				if (state == 0) {
					pinnedHeaderVisible = false;
				} else if (state == 1) {
					adapter.configurePinnedHeader(pinnedHeaderView,
							firstVisibleItem, 255);
					if (pinnedHeaderView.getTop() != 0) {
						pinnedHeaderView.layout(0, 0, pinnedHeaderWidth,
								pinnedHeaderHeight);
					}
					pinnedHeaderVisible = true;
				} else if (state == 2) {
					View firstView = getChildAt(0);
					if (firstView != null) {
						int bottom = firstView.getBottom();
						int headerHeight = pinnedHeaderView.getHeight();
						int y;
						int alpha;
						// For example, with a header height of 60 and a first-row bottom of 45, y
						// = -15 and alpha = 255 * 45 / 60 = 191 in integer math. The header slides
						// up 15 px and fades.
						if (bottom < headerHeight) {
							y = bottom - headerHeight;
							alpha = 255 * (headerHeight + y) / headerHeight;
						} else {
							y = 0;
							alpha = 255;
						}
						adapter.configurePinnedHeader(pinnedHeaderView,
								firstVisibleItem,
								headerTransparencyEnabled ? alpha : 255);
						// The header is laid out again only when its offset actually changes.
						if (pinnedHeaderView.getTop() != y) {
							pinnedHeaderView.layout(0, y, pinnedHeaderWidth,
									pinnedHeaderHeight + y);
						}
						pinnedHeaderVisible = true;
					}
				}
			}
		}
      catch (Exception e) {
			// failures while updating the header are ignored
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		// Touches on the index area are taken from the rows, so this view's onTouchEvent gets the
		// whole drag.
		if ((sectionScroller != null)
				&& (sectionScroller.contains(ev.getX(), ev.getY()))) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent ev) {
		if (sectionScroller != null) {
			// getAction, not getActionMasked, is used here. Secondary-pointer events carry index
			// bits and match no case.
			int action = ev.getAction();
			boolean handled = false;
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					// A press on a shown index starts a drag in state 2 and jumps the list to the
					// first row of the section under the finger.
					if ((sectionScroller.state != 0)
							&& (sectionScroller.contains(ev.getX(), ev.getY()))) {
						sectionScroller.setState(2);
						sectionScroller.dragging = true;
						sectionScroller.selectedSection = sectionScroller
								.getSectionForY(ev.getY());
						sectionScroller.listView.setSelection(
								sectionScroller.sectionIndex
										.getPositionForSection(sectionScroller.selectedSection));
						handled = true;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if (sectionScroller.dragging) {
						// A move outside the index area keeps the drag and the current selection,
						// but the event is still consumed.
						if (sectionScroller.contains(ev.getX(), ev.getY())) {
							sectionScroller.selectedSection = sectionScroller
									.getSectionForY(ev.getY());
							sectionScroller.listView.setSelection(
									sectionScroller.sectionIndex
											.getPositionForSection(sectionScroller.selectedSection));
						}
						handled = true;
					}
					break;
				// ACTION_UP is never marked handled, so the gesture detector and the ListView
				// still receive it.
				case MotionEvent.ACTION_UP:
					if (sectionScroller.dragging) {
						sectionScroller.dragging = false;
						sectionScroller.selectedSection = -1;
					}
					if (sectionScroller.state == 2) {
						sectionScroller.setState(3);
					}
			}
			if (handled) {
				return true;
			}
		}
		if (gestureDetector == null) {
			// Created once, on the first touch the scroller does not consume.
			// A fling shows the fast-scroll index.
			gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
					if (sectionScroller != null && sectionScroller.state == 0) {
						sectionScroller.setState(1);
					}
					// onTouchEvent ignores this result, and super still performs the fling scroll.
					return false;
				}
			});
		}
		gestureDetector.onTouchEvent(ev);
		return super.onTouchEvent(ev);
	}

	@Override
	public final void draw(Canvas canvas) {
		super.draw(canvas);
		SectionScroller s = sectionScroller;
		if (s != null) {
			if (s.state != 0) {
				Paint sidebarPaint = new Paint();
				sidebarPaint.setColor(Color.WHITE);
				// With s.alpha at 1.0 the backdrop gets alpha 64 of 255, while the index text
				// further down gets the full 255.
				sidebarPaint.setAlpha((int) (s.alpha * 64.0F));
				sidebarPaint.setAntiAlias(true);
				float radius = s.density * 5.0F;
				canvas.drawRoundRect(s.sidebarRect, radius, radius, sidebarPaint);
				String[] sections = s.sections;
				if (sections != null && sections.length > 0) {
					int selectedSection = s.selectedSection;
					float scaledDensity = s.scaledDensity;
					if (selectedSection >= 0) {
						// the preview box is measured but never drawn
						Paint previewPaint = new Paint();
						previewPaint.setColor(Color.BLACK);
						previewPaint.setAlpha(96);
						previewPaint.setAntiAlias(true);
						previewPaint.setShadowLayer(3.0F, 0.0F, 0.0F, Color.argb(64, 0, 0, 0));
						Paint previewTextPaint = new Paint();
						previewTextPaint.setColor(Color.WHITE);
						previewTextPaint.setAntiAlias(true);
						previewTextPaint.setTextSize(50.0F * scaledDensity);
						previewTextPaint.measureText(s.sections[s.selectedSection]);
						float padding = s.previewPadding * 2.0F;
						float previewSize = previewTextPaint.descent() + padding - previewTextPaint.ascent();
						float previewLeft = (s.width - previewSize) / 2.0F;
						float previewTop = (s.height - previewSize) / 2.0F;
						new RectF(previewLeft, previewTop, previewLeft + previewSize, previewSize + previewTop);
					}
					Paint indexPaint = new Paint();
					indexPaint.setColor(Color.argb(0, 84, 149, 215));
					indexPaint.setAlpha((int) (s.alpha * 255.0F));
					indexPaint.setAntiAlias(true);
					indexPaint.setTextSize(scaledDensity * 10.0F);
					indexPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.BOLD));
					float sidebarHeight = s.sidebarRect.height();
					float margin = s.margin;
					// For example, a 500 px sidebar with a margin of 10 and 26 sections gives rows
					// of (500 - 20) / 26 ≈ 18.46 px. paddingTop centers the text height within
					// each row.
					float sectionHeight = (sidebarHeight - margin * 2.0F) / s.sections.length;
					float paddingTop = (sectionHeight - (indexPaint.descent() - indexPaint.ascent())) / 2.0F;
					for (int i = 0; i < s.sections.length; i++) {
						String section = s.sections[i];
						RectF rect = s.sidebarRect;
						float left = rect.left;
						// Each label is centered within sidebarWidth. Its baseline is the row top
						// plus padding minus ascent, and ascent is negative.
						canvas.drawText(section, (s.sidebarWidth - indexPaint.measureText(section)) / 2.0F + left,
								i * sectionHeight + (rect.top + margin) + paddingTop - indexPaint.ascent(), indexPaint);
					}
				}
			}

			// Any draw that finds the scroller in state 0 moves it to state 1.
			if (sectionScroller.state == 0) {
				sectionScroller.setState(1);

			} else if (sectionScroller.state == 3) {
				sectionScroller.setState(3);
			}
		}
	}

	@Override
	public final boolean isFastScrollEnabled() {
		return fastScrollEnabled;
	}

	@Override
	public void setFastScrollEnabled(boolean fastScrollEnabled) {
		this.fastScrollEnabled = fastScrollEnabled;
		// Enabling creates the scroller only once. Disabling moves an active drag from state 2 to
		// 3 and then drops the scroller, so a later enable builds a new one.
		if (fastScrollEnabled) {
			if (sectionScroller == null) {
				sectionScroller = new SectionScroller(getContext(), this);
			}
		} else if (sectionScroller == null) {
			return;
		} else {
			if (sectionScroller.state == 2) {
				sectionScroller.setState(3);
			}
			sectionScroller = null;
		}
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (sectionScroller != null) {
			sectionScroller.width = w;
			sectionScroller.height = h;
			// For example, w 1080, rightOffset 20 and sidebarWidth 60 place the sidebar from x
			// 1000 to 1060, running from margin down to h minus margin.
			float x = w - sectionScroller.rightOffset
					- sectionScroller.sidebarWidth;
			float f1 = sectionScroller.margin;
			float f2 = w - sectionScroller.rightOffset;
			int i = h;
			sectionScroller.sidebarRect = new RectF(x, f1, f2, i
					- sectionScroller.margin);
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		if (!isInEditMode()) {
			// Outside edit mode a non-null adapter must be a SectionedListAdapter, or the cast
			// throws ClassCastException.
			pinnedAdapter = (SectionedListAdapter) adapter;
		}
		// The scroller receives the adapter as passed, whatever its type.
		if (sectionScroller != null) {
			sectionScroller.setAdapter(adapter);
		}
		// The observer leaves the old adapter before joining the new one, so only one adapter
		// drives the sidebar. A null adapter leaves it unregistered.
		if (observedAdapter != null)
			observedAdapter.unregisterDataSetObserver(dataSetObserver);
		observedAdapter = adapter;
		if (adapter != null)
			adapter.registerDataSetObserver(dataSetObserver);
		// Refreshes the sidebar sections for the new adapter right away.
		dataSetObserver.onChanged();
	}
}
