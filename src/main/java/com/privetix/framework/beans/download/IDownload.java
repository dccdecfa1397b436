package com.privetix.framework.beans.download;

public interface IDownload {
}
