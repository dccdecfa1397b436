/*
 * Shows a grid of classic works fetched from a remote list endpoint, with a "see more" footer that
 * opens a website. After the views are bound, afterInjectView adds the footer, installs the
 * adapter and starts loadClassicWorks. That method serves the list from the response cache while
 * it is fresh. Otherwise it requests it over HTTP, caches the "data" array, and falls back to the
 * cached copy when the request fails. Each row's images open either the work's page or its
 * author's page.
 */
package com.privetix.paidashi.presentation.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.privetix.framework.beans.download.IDownload;
import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.utils.StringUtil;
import com.privetix.paidashi.domain.AppData;
import com.privetix.paidashi.domain.ShareEntity;
import com.privetix.paidashi.domain.entity.ClassicWorkEntity4SP;
import com.privetix.paidashi.infrastructure.helper.WebViewHelper;
import com.privetix.paidashi.presentation.adapter.BaseAdapter;
import com.privetix.paidashi.presentation.adapter.InjectViewHolder;
import com.privetix.smartpixel.R;
import com.squareup.picasso.Picasso;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassicWorkActivity extends InjectingActivity {
	@BindView(R.id.gridView) GridViewWithHeaderAndFooter gridView;
	private View seeMoreView;
	private MyAdapter adapter;

	@Inject IHttpRequestClient httpClient;
	@Inject RequestParamsFactory requestParamsFactory;
	@Inject ICache cache;
	@Inject IDownload download;

	/**
	 * Set while the list request is in flight and cleared by both callbacks, so onDestroy cancels
	 * only a request that has not finished.
	 */
	IRequestHandle requestHandle2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classic_work);
	}

	@Override
	public void onInjected() {
		super.onInjected();
	}

	@Override
	public void afterInjectView(View view) {
		super.afterInjectView(view);

		// The footer is inflated with no parent and kept INVISIBLE until a list is shown. It holds
		// its place in the grid without being tappable before there is data.
		seeMoreView = LayoutInflater.from(this).inflate(R.layout.button_see_more, null);
		seeMoreView.findViewById(R.id.btnSeeMore).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				openWebsite();
			}
		});
		gridView.addFooterView(seeMoreView);
		seeMoreView.setVisibility(View.INVISIBLE);

		adapter = new MyAdapter(this);
		gridView.setAdapter(adapter);

		// Runs last because the load callbacks use the grid, the adapter and the footer, all set
		// just above.
		loadClassicWorks();
	}

	private void openWebsite() {
		WebViewHelper.openUrl(activity, "http://www.videosite.example/");
	}

	private void loadClassicWorks() {
		// The waiting popup is dismissed on every path below: immediately for a fresh cache,
		// otherwise in onSuccess or onFailure.
		showPopup(null, getString(R.string.please_waiting));
		long lastLoadTime = AppData.getInstance().getLastLoadTime();

		// The page is fixed at 0. The cache key is built from the query string, so it differs from
		// the request URL, which takes the parameters separately.
		IRequestParams params = requestParamsFactory.create();
		params.put("page", "0");
		params.put("pagesize", "98");
		final String url = "http://www.videosite.example/recnow/api/index/more_assets?type=digg&" + params.toString();
		// cached data younger than two hours is used without a request
		if(System.currentTimeMillis() - lastLoadTime < 7200000) {
			// The fresh-cache path never makes a request. If the cached entry is empty or fails to
			// parse, the grid stays empty and the footer stays hidden until the next load after
			// the cache ages out.
			dismissPopup();
			String response = cache.get(url);
			if(!StringUtil.isNullOrEmpty(response)) {
				try {
					JSONArray data = new JSONArray(response);
					List<ClassicWorkEntity4SP> items = parseEntities(data);
					adapter.setItems(items);
					seeMoreView.setVisibility(View.VISIBLE);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			requestHandle2 = httpClient.get("http://www.videosite.example/recnow/api/index/more_assets?type=digg",
					params, new HttpPrivetixJsonResponseHandler() {
						@Override
						protected void onSuccess(JSONObject body) {
							ClassicWorkActivity.this.dismissPopup();
							JSONObject context = body;
							try {
								List<ClassicWorkEntity4SP> items = new ArrayList<ClassicWorkEntity4SP>();
								// A body without a "data" array throws here and is routed to
								// onFailure below, so it is handled like a failed request.
								JSONArray data = context.getJSONArray("data");
								items = parseEntities(data);
								adapter.setItems(items);
								// The cache entry and the load time are written only after parsing
								// succeeded, so a malformed response never refreshes the
								// timestamp.
								cache.put(url, data.toString());
								long lastLoadTime = System.currentTimeMillis();
								AppData.getInstance().setLastLoadTime(lastLoadTime);
								seeMoreView.setVisibility(View.VISIBLE);
							} catch (JSONException e) {
								e.printStackTrace();
								// Calling onFailure directly reuses its message toast and its
								// cache fallback. This also clears requestHandle2 before the line
								// after the catch clears it again.
								onFailure(null, null, getString(R.string.data_format_error));
							}
							requestHandle2 = null;
						}

						@Override
						protected void onFailure(Throwable throwable, String code, String message) {
							Log.e("@@@@", "classicworkactivity getdata fail " + throwable + "---" + code + "---" + message);
							ClassicWorkActivity.this.dismissPopup();
							requestHandle2 = null;
							// A toast appears only for a non-empty message of at most 100
							// characters that does not start with "Unterminated string". A
							// 150-character message, for example, is logged but never shown.
							if((!StringUtil.isNullOrEmpty(message)) && (!message.startsWith("Unterminated string"))
									&& message.length() <= 100)
								ToastHelper.showFormattedToast(ClassicWorkActivity.this.activity, code, message);

							//load from cache
							String response = cache.get(url);
							if(!StringUtil.isNullOrEmpty(response)) {
								try {
									JSONArray data = new JSONArray(response);
									List<ClassicWorkEntity4SP> items = parseEntities(data);
									adapter.setItems(items);
									seeMoreView.setVisibility(View.VISIBLE);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					});
		}
	}

	/**
	 * Keeps the array order. An empty array gives an empty list, and any element that is not a
	 * JSON object throws, discarding the whole list.
	 */
	private List<ClassicWorkEntity4SP> parseEntities(JSONArray data) throws JSONException {
		List<ClassicWorkEntity4SP> items = new ArrayList<ClassicWorkEntity4SP>();
		for (int i = 0; i < data.length(); i++) {
			JSONObject object = data.getJSONObject(i);
			ClassicWorkEntity4SP item = new ClassicWorkEntity4SP();
			item.parse(object);
			items.add(item);
		}
		return items;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a request still running when the activity is destroyed, so its callbacks do not
		// touch views of a finished activity.
		if(requestHandle2 != null) {
			requestHandle2.cancel(true);
			requestHandle2 = null;
		}
	}

	/**
	 * Rows use item_classic_work. Each item reaching bindViewHolder must be a
	 * ClassicWorkEntity4SP, or the cast fails.
	 */
	class MyAdapter extends BaseAdapter {
		public MyAdapter(Context context) {
			super(context);
		}

		@Override
		protected int getLayoutId() {
			return R.layout.item_classic_work;
		}

		@Override
		protected ViewHolder createViewHolder(View convertView) {
			return new ViewHolder(convertView);
		}

		@Override
		protected void bindViewHolder(InjectViewHolder viewHolder, Object item) {
			ViewHolder holder = (ViewHolder) viewHolder;
			final ClassicWorkEntity4SP work = (ClassicWorkEntity4SP)item;
			bindWork(holder, work);
		}

		protected void bindWork(ViewHolder holder, final ClassicWorkEntity4SP work) {
			// Picasso loads both images asynchronously into views that may be recycled rows.
			Picasso.with(getContext()).load(work.getThumbUrl()).into(holder.workThumb);
			Picasso.with(getContext()).load(work.getUserThumbUrl()).into(holder.userThumb);
			holder.workTitleLabel.setText(work.getTitle());
			holder.clickLabel.setText(work.getClicks());
			holder.workDetailLabel.setText(work.getDetail());

			// The listeners are replaced on every bind, so a recycled row opens the work it
			// currently shows rather than one it showed earlier.
			holder.workThumb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ShareEntity shareEntity = new ShareEntity();
					shareEntity.fillFromClassicWork(work);
					Bundle extras = new Bundle();
					// The web view receives the work's share data under "data" and its page
					// address under "url".
					extras.putParcelable("data", shareEntity);
					extras.putString("url", work.getUrl());
					WebViewHelper.openWithBundle(ClassicWorkActivity.this.activity, extras);
				}
			});
			holder.userThumb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					WebViewHelper.openUrl(ClassicWorkActivity.this.activity, work.getUserUrl());
				}
			});
		}
	}

	class ViewHolder extends InjectViewHolder {
		@BindView(R.id.workTitleLabel) TextView workTitleLabel;
		@BindView(R.id.workThumb) ImageView workThumb;
		@BindView(R.id.clickLabel) TextView clickLabel;
		@BindView(R.id.workDetailLabel) TextView workDetailLabel;
		@BindView(R.id.userThumb) ImageView userThumb;

		public ViewHolder(View convertView) {
			super(convertView);
		}
	}
}
