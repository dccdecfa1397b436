/*
 * Shows albums in a pull-to-refresh grid, loaded page by page with a page size of 30, and opens a
 * tapped album's URL in a web view. Pull-down and the first load, one second after setup, both go
 * through refreshAlbums, while pull-up goes through loadMoreAlbums. The two share the same
 * callback handling. AlbumAdapter plugs the album query, the item layout and the cell binding into
 * PageAdapter.
 */
package com.privetix.paidashi.presentation.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.privetix.framework.helper.ThreadHelper;
import com.privetix.paidashi.consts.AppConst;
import com.privetix.paidashi.domain.entity.AlbumEntity;
import com.privetix.paidashi.infrastructure.base.IPageDataQuery;
import com.privetix.paidashi.infrastructure.helper.WebViewHelper;
import com.privetix.paidashi.presentation.adapter.InjectViewHolder;
import com.privetix.paidashi.presentation.adapter.PageAdapter;
import com.privetix.paidashi.presentation.adapter.data.AlbumPageDataQuery;
import com.privetix.smartpixel.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.squareup.picasso.Picasso;

public class AlbumActivity extends InjectingActivity {
	@BindView(R.id.pulltorefreshGridView) PullToRefreshGridView pulltorefreshGridView;
	@BindView(R.id.noDataTiplabel) TextView noDataTiplabel;
	private AlbumAdapter albumAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_album);
	}

	@Override
	public void afterInjectView(View contentView) {
		super.afterInjectView(contentView); 
		albumAdapter = new AlbumAdapter(this, 30);
		pulltorefreshGridView.setAdapter(albumAdapter);   
		pulltorefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				// Acts only while the view is in the REFRESHING state, and ignores this callback
				// in any other state.
				if (refreshView.getState() == PullToRefreshBase.State.REFRESHING) {
					refreshAlbums();
				}
				
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				if (refreshView.getState() == PullToRefreshBase.State.REFRESHING) {
					loadMoreAlbums();
				}
				
			}
			
		});
		
		
		pulltorefreshGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The query is typed to AlbumEntity, so the adapter's items come back as albums,
				// and the album's URL is opened through WebViewHelper.
				AlbumEntity albumEntity = (AlbumEntity) albumAdapter.getItem(position);
				WebViewHelper.openUrl(activity, albumEntity.getUrl());
				
			}
			 
		});
		
		// The first load waits 1000 ms on the UI thread rather than starting during view setup.
		ThreadHelper.runOnUiThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				refreshAlbums();
				
			}
		}, 1000);
		
		
	}
	
	/**
	 * Both this and loadMoreAlbums update the empty tip after data arrives and set the pull mode
	 * from onLastPage.
	 */
	private void refreshAlbums() {
		// Shows the refresh indicator for loads started from code, such as the delayed first load.
		// onDataLoaded hides it again with onRefreshComplete.
		pulltorefreshGridView.setRefreshing(true);
		albumAdapter.refresh(new PageAdapter.CallBack(){

			@Override
			public void onDataLoaded() { 
				pulltorefreshGridView.onRefreshComplete();
				updateNoDataTip();
			}

			@Override
			public void onLastPage(boolean lastPage) {
				// On the last page only pull-down stays enabled, so pulling up cannot ask for a
				// page past the end. Otherwise both directions work.
				if (lastPage) {
					pulltorefreshGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				} else {
					pulltorefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
				}
				
			}
			
		});
	}
	
	private void updateNoDataTip() {
		// For example, a refresh that returns no albums leaves the list at size 0, so the label
		// becomes visible. Any loaded item hides it again.
		boolean noData = albumAdapter.getItems().size() == 0;
		 if (noData) {
			noDataTiplabel.setVisibility(View.VISIBLE);
		} else {
			noDataTiplabel.setVisibility(View.GONE);
		}
	}



	private void loadMoreAlbums() {
		// Unlike refreshAlbums, this does not call setRefreshing, because it is reached only from
		// the pull-up callback while the view is already refreshing.
		albumAdapter.loadPage(new PageAdapter.CallBack() {
			
			@Override
			public void onDataLoaded() {  
				pulltorefreshGridView.onRefreshComplete(); 
				updateNoDataTip(); 
			}
			
			@Override
			public void onLastPage(boolean lastPage) {
				if (lastPage) {
					pulltorefreshGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				} else {
					pulltorefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
				}
				
			} 
		});
		
	}



	class AlbumAdapter extends PageAdapter{

		public AlbumAdapter(Context context, int pageSize) {
			super(context, pageSize);
		}

		@Override
		protected IPageDataQuery<AlbumEntity> createDataQuery(int pageSize) {
			return new AlbumPageDataQuery(pageSize);
		}
		 

		@Override
		protected int getLayoutId() { 
			return R.layout.item_album;
		}

		@Override
		protected InjectViewHolder createViewHolder(View itemView) {
			return newViewHolder(itemView);
		}

		@Override
		protected void bindViewHolder(InjectViewHolder holder, Object item) {
			// These casts hold only while holders come from createViewHolder and items come from
			// the AlbumEntity query.
			bindAlbumViewHolder((ViewHolder) holder, (AlbumEntity) item);
		}

		protected ViewHolder newViewHolder(View itemView) {
			return new ViewHolder(itemView);
		}

		protected void bindAlbumViewHolder(ViewHolder holder, AlbumEntity item) { 
			// Picasso loads the thumbnail asynchronously, resized to AppConst's thumb width and
			// height and center-cropped, so every cell shows an image of the same size.
			Picasso
			.with(getContext())
			.load(item.getThumb())
			.resize(AppConst.getThumbWidth(), AppConst.getThumbHeight())
			.centerCrop()
			.into(holder.thumb);
			holder.titleLabel.setText(item.getTitle());
			
		} 
		
	}
	
	/**
	 * Requires item_album to contain the thumb and titleLabel ids. Its binding class fills these
	 * fields when the holder is bound.
	 */
	class ViewHolder extends InjectViewHolder{
		@BindView(R.id.thumb) ImageView thumb;
		@BindView(R.id.titleLabel) TextView titleLabel;
		
		public ViewHolder(View itemView) {
			super(itemView);
		}
	}
	
}
