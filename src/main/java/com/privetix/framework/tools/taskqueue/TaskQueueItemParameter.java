/*
 * Mutable record with public fields describing one task entry: id, type id, status code, weight,
 * name and class name.
 */
package com.privetix.framework.tools.taskqueue;

public class TaskQueueItemParameter {

	/** 任务Id */
	public int id;

	/** 任务类型id */
	public int type;

	/** 任务状态码 */
	public int status;

	/** 任务完成度占总任务完成度权重 */
	public float weight;

	/** 任务名称 */
	public String name;

	/** 任务类名称 */
	public String className;

	public TaskQueueItemParameter(int id, int type, int status, float weight, String name, String className) {
		this.id = id;
		this.type = type;
		this.status = status;
		this.weight = weight;
		this.name = name;
		this.className = className;
	}

	/**
	 * Leaves numbers at zero and strings null, for the fields to be filled in afterwards.
	 */
	public TaskQueueItemParameter() {
	}

	@Override
	public String toString() {
		return "id=" + id + ",type=" + type + ",status=" + status + ",weight=" + weight + ",className=" + className;
	}
}
