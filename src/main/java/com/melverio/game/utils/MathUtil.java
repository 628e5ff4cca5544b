/*
 * Angle helpers for 2D math: a signed square and square root, wrapping an angle difference into
 * one turn, and turning a direction vector into an angle. getRotateDegreeP builds on
 * getRotateDegree and returns radians with zero pointing along +y. getDegreeX returns radians from
 * the +x axis, from -PI to PI.
 */
package com.melverio.game.utils;

import android.util.FloatMath;

public class MathUtil {
	public static final float PI = (float) Math.PI;
	public static final double TWO_PI = Math.PI * 2;
	public static final double HALF_PI = Math.PI / 2;

	/**
	 * 带符号的开方
	 */
	public static float sqrt(float p) {
		// This takes the root of |p| and puts the sign back, so -4 gives -2 instead of NaN.
		int sign = p < 0 ? -1 : 1;
		return (float) (sign * Math.sqrt(sign * p));
	}

	/**
	 * 带符号的平方
	 */
	public static float squr(float p) {
		// For example, -3 gives -9.
		return (p < 0 ? -1 : 1) * p * p;
	}

	/**
	 * 
	 * @param distance
	 *            向量长度
	 * @param xVector
	 *            x轴的增量
	 * @param yVector
	 *            y轴的增量
	 * @return 旋转的角度，跟Y轴平行向下为0度；逆时针方向为负，顺时针方向为正
	 */
	public static double getRotateDegreeP(double distance, float xVector,
			float yVector) {
		// distance must be the vector's length, or the cosine leaves [-1, 1] and acos returns NaN.
		return getRotateDegree(xVector / distance, yVector < 0 ? -1 : 1);

	}

	/**
	 * 获取两个角之间相交的角度(-180,180]
	 * 
	 * @param srcDegree
	 *            度(0到360)
	 * @param dstDegree
	 *            度(0到360)
	 */
	public static float getIntersecAngle(float srcDegree, float dstDegree) {
		float degree = dstDegree - srcDegree;
		// One wrap is enough for inputs in 0..360. From 350 to 10, the raw -340 becomes 20, the
		// short way round.
		if (degree > 180)
			degree -= 360;
		else if (degree <= -180) {
			degree += 360;
		}
		return degree;
	}

	/**
	 * 获取两个弧度之间相交的角度(-PI, PI]
	 * 
	 * @param srcDegreer
	 *            弧度
	 * @param dstDegree
	 *            弧度
	 */
	public static double getIntersecAngleRd(double srcDegreer, double dstDegree) {
		double degree = dstDegree - srcDegreer;
		if (degree > Math.PI)
			degree -= TWO_PI;
		else if (degree <= -Math.PI) {
			degree += TWO_PI;
		}
		return degree;
	}

	/**
	 * 获取两个弧度之间相交的角度(-PI, PI]
	 * 
	 * @param srcDegreer
	 *            弧度
	 * @param dstDegree
	 *            弧度
	 */
	public static float getIntersecAngleR(float srcDegreer, float dstDegree) {
		float degree = dstDegree - srcDegreer;
		if (degree > Math.PI)
			degree -= TWO_PI;
		else if (degree <= -Math.PI) {
			degree += TWO_PI;
		}
		return degree;
	}

	/**
	 * 
	 * @param xVector
	 *            x轴的增量
	 * @param yVector
	 *            y轴的增量
	 * @return 旋转的角度，跟Y轴平行向下为0度；逆时针方向为负，顺时针方向为正
	 */
	public static double getRotateDegreeP(float xVector, float yVector) {
		// Lengths below 0.00001 return 0 so the division by dis cannot blow up.
		double dis = Math.sqrt(Math.pow(xVector, 2) + Math.pow(yVector, 2));
		return dis < 0.00001 ? 0 : getRotateDegree(xVector / dis,
				yVector < 0 ? -1 : 1);

	}

	/**
	 * 
	 * @param cos
	 *            与轴夹角的余弦值
	 * @param sign
	 *            夹角的正负
	 * @return 旋转的角度，跟Y轴平行向下为0度；逆时针方向为负，顺时针方向为正
	 */
	public static double getRotateDegree(double cos, int sign) {
		// acos gives the angle from +x in [0, PI]. The sign taken from y widens it to [-PI, PI],
		// and subtracting HALF_PI moves zero to +y. For example, (1,0) gives -PI/2, and (-1,-1)
		// gives -5PI/4, which wraps to 3PI/4.
		double result = Math.acos(cos);
		if (sign < 0) {
			result = -result;
		}
		result -= HALF_PI;
		// After the subtraction the value lies in [-3PI/2, PI/2], so only the low side needs
		// wrapping.
		if (result < -Math.PI) {
			result += TWO_PI;
		}
		return result;
	}
	
	public static float getDegreeX(float startx, float starty, float endx, float endy) {
		final float disy = endy - starty;
		final float disx = endx - startx;
		final float dis = FloatMath.sqrt(disx*disx + disy*disy);
		float degree = 0;
		// Very short vectors return 0 instead of an unstable asin.
		if(dis<0.01){
			degree = 0;
		}else{
			degree = (float)Math.asin(disy/dis);
			// asin covers only [-PI/2, PI/2], so leftward vectors are mirrored. For example,
			// (-1,1) gives PI/4, which becomes 3PI/4, and a leftward vector with disy 0 gives -PI.
			if(disx < 0){
				if(degree >0){
					degree = PI - degree;
				}else{
					degree = -PI - degree;
				}
			}
		}
		return degree;
	}
	
	/**
	 * dis must be the length of (endx-startx, endy-starty) so that disy/dis stays within [-1, 1].
	 */
	public static float getDegreeX(float dis, float startx, float starty, float endx, float endy) {
		float degree = 0;
		if(dis<0.01){
			degree = 0;
		}else{
			final float disy = endy - starty;
			final float disx = endx - startx;
			degree = (float)Math.asin(disy/dis);
			if(disx < 0){
				if(degree >0){
					degree = PI - degree;
				}else{
					degree = -PI - degree;
				}
			}
		}
		return degree;
	}
}
