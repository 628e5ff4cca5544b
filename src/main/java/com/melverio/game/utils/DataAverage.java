/*
 * Keeps a ring of the last maxAverage samples, each made of fieldCount floats stored side by side,
 * and averages each field over the samples held. Callers fill the current slot with putIndexData
 * or putData, then advance with nextIndex. getAverage sums the held slots per field.
 */
package com.melverio.game.utils;

public class DataAverage {
	
	private int index = 0;
	private int fieldCount = 0;
	private int length = 0;
	private int count = 0;
	private int maxAverage = 0;
	private float[] fieldData = null;
	private float[] result = null;
	
	public  DataAverage(int fieldCount, int maxAverage){
		this.maxAverage = maxAverage;
		this.fieldCount = fieldCount;
		index = 0;
		count = 0;
		result = new float[fieldCount];
		length = fieldCount*maxAverage;
		fieldData = new float[length];
	}
	
	public void putIndexData(int fieldIndex, float data) {
		// This writes into the current slot without advancing; call nextIndex once the slot is
		// complete.
		fieldData[index + fieldIndex] = data;
	}
	
	public void putData(float data){
		fieldData[index] = data;
		nextIndex();
	}
	public void putData(float data1, float data2){
		fieldData[index] = data1;
		fieldData[index + 1] = data2;
		nextIndex();
	}
	
	public void nextIndex() {
		index +=fieldCount;
		if(index>=length){
			// Once the ring is full, the index wraps to slot 0 and overwrites the oldest sample.
			index %= length;
		}
		count++;
	}

	public void clear() {
		for(int i = 0; i < length; i++){
			fieldData[i] = 0;
		}
		count = 0;
		index = 0;
	}
	public void clear(int fieldIndex) {
		// This zeroes one field in every slot but keeps count, so that field's average drops until
		// new data refills it.
		for(int i = fieldIndex; i < length; i+=fieldCount){
			fieldData[i] = 0;
		}
	}

	public float[] getAverage(){
		int settingCount = maxAverage;
		// Before the ring fills, only the first count slots hold data. With fieldCount 2 and
		// maxAverage 3, two samples mean 4 floats summed, each field divided by 2.
		if(count < maxAverage){
			settingCount = count;
		}
		for(int i = 0; i < fieldCount; i++){
			result[i] = 0;
		}
		
		if(settingCount != 0){
			int total = settingCount*fieldCount;
			for(int i = 0; i < total; i+=fieldCount){
				for(int k = 0; k < fieldCount; k++){
					result[k] += fieldData[i+k];
				}
			}
			for(int k = 0; k < fieldCount; k++){
				result[k] = result[k]/settingCount;
			}
			// The same array is returned on every call, so a later call overwrites earlier
			// results.
			return result;
		}
		
		return result;
	}
	
	
}
