/*
 * Models one on-screen game object (a start button, a mouse or a word card) whose position is kept
 * twice: as location_w_1/location_h_1 on a 0..sizelevel scale and as pointx/pointy in the pixel
 * space given by width and height. The constructor fixes width, height and sizelevel. One of
 * button, mouse or cards then fills the drawable arrays and picks the shown image from imgsrc2.
 * The location and point setters convert through the private percentToPoint and pointToPercent, so
 * each setter keeps its pair in step. movestatus advances the location by a fixed step per call
 * and turns around at the horizontal edges.
 */
package com.dalrira.pickcard_korean;

import java.io.Serializable;
import java.util.Random;

public class objects implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private int width;
	private int height;
	/**
	 * Upper end of the location scale; a location_w_1 equal to sizelevel maps to the full width.
	 */
	private int sizelevel;
	private int hungry;
	private int mass;
	int jumpcount;
	private int snowkeycount;
	private int imgsrcindex;
	private int[] imgsrc2;
	private int[] imgsrc3;
	private int[] imgsrc4;
	private int[] imgsrc5;
	private int sublightlocation;
	private int id;
	private double radian;
	/**
	 * Horizontal position on the 0..sizelevel scale. The initializers write it directly, so pointx
	 * is refreshed only through the setters or percentToPointCommon.
	 */
	private float location_w_1;
	private float location_h_1;
	private float scalex;
	private float scaley;
	int desindex;
	/**
	 * Read by updatedesindex, which keeps desindex a valid index into it.
	 */
	int[] destination;
	private float pointx;
	private float pointy;
	private boolean dragon;
	private boolean selected;
	private Object obj;
	private String name;
	private String status;
	/**
	 * Drawable resource currently shown, taken from imgsrc2 by the initializers and by setImgsrc.
	 */
	private int imgsrc;
	private int colorcode;
	private boolean visible;
	Random rd;
	int currentposition;
	/**
	 * Distance moved on the location scale per movestatus call; with sizelevel 100 and width 720,
	 * one step is 1.44 pixels.
	 */
	final float onestepspeed = 0.2f;
	int result;
	String lastmovementx;
	String lastmovementy;
	
	
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public int getSublightlocation() {
		return sublightlocation;
	}
	public void setSublightlocation(int sublightlocation) {
		this.sublightlocation = sublightlocation;
	}
	public int getImgsrcindex() {
		return imgsrcindex;
	}
	public void setImgsrcindex(int imgsrcindex) {
		this.imgsrcindex = imgsrcindex;
	}
	/**
	 * Converts a pixel coordinate to the location scale without storing it; passing -1 as pointx
	 * selects the vertical axis and uses pointy instead. Example: width 720, sizelevel 100 and
	 * pointx 360 give 50. The division is in float, so a zero width or height yields Infinity or
	 * NaN rather than an exception.
	 */
	public float pointToPercent(int width,int height,int sizelevel, float pointx,float pointy)//returns percent value ,width and height of device
	{
		if(pointx != -1)
		{
			return (pointx / width)*sizelevel;
		}
		else
		{
			return (pointy / height)*sizelevel;
		}
		
	}
	/**
	 * Sets up the start button with a single image. The location arguments are stored as
	 * location-scale values, and pointx/pointy stay unset until percentToPointCommon runs.
	 */
	public void button(int locationx, int locationy)
	{	
		name = "start";
		mass = 2000;
		imgsrc2 = new int[]{
		    R.drawable.button
			};
		imgsrc = imgsrc2[0];
		location_w_1 = locationx;
		location_h_1 = locationy;
		sublightlocation = 1;
	}
	/**
	 * Builds both image lists, but imgsrc2 points at the three-entry list, so setImgsrc accepts
	 * only 0 to 2. cardindex is only recorded in imgsrcindex, and the first image is the one
	 * shown.
	 */
	public void mouse(int locationx, int locationy, int cardindex)
	{	
		name = "mouse";
		imgsrcindex = cardindex;
		imgsrc3 = new int[]{
			    R.drawable.word_01
			        ,R.drawable.mouse_01
			        ,R.drawable.mouse_02
				};
		imgsrc4 = new int[]{
			    R.drawable.word_01
			        ,R.drawable.word_02
			        ,R.drawable.word_03
			        ,R.drawable.word_04
			        ,R.drawable.word_05
			        ,R.drawable.word_06
			        ,R.drawable.word_07
			        ,R.drawable.word_08
			        ,R.drawable.word_09
			        ,R.drawable.word_10
			        ,R.drawable.word_11
			        ,R.drawable.word_12
			        ,R.drawable.word_13
			        ,R.drawable.word_14
			        ,R.drawable.word_15
			        ,R.drawable.word_16
			        ,R.drawable.word_17
			        ,R.drawable.word_18
			        ,R.drawable.word_19
			        ,R.drawable.word_20
					        ,R.drawable.word_21
					        ,R.drawable.word_22
					        ,R.drawable.word_23
					        ,R.drawable.word_24
					        ,R.drawable.word_25
				};
		
		imgsrc2 = imgsrc3;
		selected = false;
		imgsrc = imgsrc2[0];
		location_w_1 = locationx;
		location_h_1 = locationy;
		
	}
	/**
	 * Same setup as mouse, except that imgsrc2 points at the 25-entry word list, so setImgsrc
	 * accepts 0 to 24.
	 */
	public void cards(int locationx, int locationy, int cardindex)
	{	
		name = "cards";
		imgsrcindex = cardindex;
		selected = false;
		imgsrc4 = new int[]{
			    R.drawable.word_01
			        ,R.drawable.word_02
			        ,R.drawable.word_03
			        ,R.drawable.word_04
			        ,R.drawable.word_05
			        ,R.drawable.word_06
			        ,R.drawable.word_07
			        ,R.drawable.word_08
			        ,R.drawable.word_09
			        ,R.drawable.word_10
			        ,R.drawable.word_11
			        ,R.drawable.word_12
			        ,R.drawable.word_13
			        ,R.drawable.word_14
			        ,R.drawable.word_15
			        ,R.drawable.word_16
			        ,R.drawable.word_17
			        ,R.drawable.word_18
			        ,R.drawable.word_19
			        ,R.drawable.word_20
					        ,R.drawable.word_21
					        ,R.drawable.word_22
					        ,R.drawable.word_23
					        ,R.drawable.word_24
					        ,R.drawable.word_25
				};
		imgsrc3 = new int[]{
			    R.drawable.word_01
			        ,R.drawable.mouse_01
			        ,R.drawable.mouse_02
				};
		imgsrc2 = imgsrc4;
		imgsrc = imgsrc2[0];
		location_w_1 = locationx;
		location_h_1 = locationy;
		
	}
	/**
	 * Stores the pixel size and the scale maximum that every conversion divides by. Call button,
	 * mouse or cards afterwards, because setImgsrc reads imgsrc2, which starts out null.
	 */
	objects(int width, int height, int sizemaxlevel)//constructor
	{
		
		rd = new Random();
		this.width = width;
		this.height = height;
		sizelevel = sizemaxlevel;
		
		
	}
	
	public int[] getImgsrc5() {
		return imgsrc5;
	}
	public void setImgsrc5(int[] imgsrc5) {
		this.imgsrc5 = imgsrc5;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int[] getImgsrc2() {
		return imgsrc2;
	}
	public void setImgsrc2(int[] imgsrc2) {
		this.imgsrc2 = imgsrc2;
	}
	
	/**
	 * Moves desindex by updownvalue and clamps it to 0..destination.length-1. Example: with length
	 * 5 and index 3, a step of +4 gives 7, clamped to 4; a step of -5 gives -2, clamped to 0. For
	 * an empty destination the first clamp gives -1 and the second gives 0. destination must be
	 * assigned first, or reading its length throws NullPointerException.
	 */
	public void updatedesindex(int updownvalue)
	{
		desindex = desindex + updownvalue;
		if(desindex >= destination.length)
		{
			desindex =destination.length-1;
		}
		if(desindex <= 0)
		{
			desindex =0;
		}
	}
	
	public int getDesindex() {
		return desindex;
	}
	public void setDesindex(int desindex) {
		this.desindex = desindex;
	}
	public int[] getImgsrc4() {
		return imgsrc4;
	}
	public void setImgsrc4(int[] imgsrc4) {
		this.imgsrc4 = imgsrc4;
	}
	public int[] getImgsrc3() {
		return imgsrc3;
	}
	public void setImgsrc3(int[] imgsrc3) {
		this.imgsrc3 = imgsrc3;
	}
	public int getSnowkeycount() {
		return snowkeycount;
	}
	public void setSnowkeycount(int snowkeycount) {
		this.snowkeycount = snowkeycount;
	}
	public double getRadian() {
		return radian;
	}
	public void setRadian(double radian) {
		this.radian = radian;
	}
	public boolean isDragon() {
		return dragon;
	}
	public void setDragon(boolean dragon) {
		this.dragon = dragon;
	}
	public boolean isVisible() {
		return visible;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getImgsrc() {
		return imgsrc;
	}
	/**
	 * Takes an index into imgsrc2, not a resource id; an index outside the array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setImgsrc(int n) {
		this.imgsrc = imgsrc2[n];
	}
	public int getHungry() {
		return hungry;
	}
	public void setHungry(int hungry) {
		this.hungry = hungry;
	}
	
	public Object getObj() {
		return obj;
	}
	public void setObj(Object obj) {
		this.obj = obj;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public int getSizelevel() {
		return sizelevel;
	}
	public void setSizelevel(int sizemaxlevel) {
		this.sizelevel = sizemaxlevel;
	}
	
	
	public int getColorcode() {
		return colorcode;
	}
	public void setColorcode(int colorcode) {
		this.colorcode = colorcode;
	}
	
	/**
	 * Used after the drawing size changes: it stores the new size, then rebuilds pointx and pointy
	 * from the current location values, one axis per call because of the -1 selector.
	 */
	public void percentToPointCommon(int width2, int height2) {
		setWidth(width2);
		setHeight(height2);
		percentToPoint(location_w_1,-1);
		percentToPoint(-1,location_h_1);
	}
	
	/**
	 * The parameters shadow the fields, so the conversion uses the value passed in.
	 * setLocation_w_1 and setLocation_h_1 rely on this to compute the point before the field
	 * itself is written.
	 */
	private void percentToPoint(float location_w_1,float location_h_1)//stores real point value from percent value
	{
		if(location_w_1 != -1)
		{
			// Float division: width 720, sizelevel 100 gives 7.2 per unit, and 50 gives 360.
			pointx = ((float) width / sizelevel)*location_w_1;
		}
		else
		{
			pointy = ((float) height / sizelevel)*location_h_1;
		}
		
	}
	public float getPointx() {
		return pointx;
	}
	public void setPointx(float pointx) {
		// The location value is derived from the new argument before the field is written, so the
		// two stay consistent.
		pointToPercent(pointx, -1);
		this.pointx = pointx;
	}
	private void pointToPercent(float pointx,float pointy)//stores percent value from point value
	{
		if(pointx != -1)
		{
			location_w_1 = (pointx / width)*sizelevel;
		}
		else
		{
			location_h_1 = (pointy / height)*sizelevel;
		}
		
	}
	public float getPointy() {
		return pointy;
	}
	public void setPointy(float pointy) {
		pointToPercent(-1, pointy);
		this.pointy = pointy;
	}
	public float getLocation_w_1() {
		return location_w_1;
	}
	public void setLocation_w_1(float location_w_1) {
		percentToPoint(location_w_1,-1);
		this.location_w_1 = location_w_1;
	}
	/**
	 * Pass -1 as location_w_1 to convert the vertical value from location_h_1.
	 */
	public float percentToPoint(int width,int height,int sizelevel, float location_w_1,float location_h_1)//returns real point value from percent value
	{
		if(location_w_1 != -1)
		{
			// Same float division as the private overload; the result is returned, not stored.
			return ((float) width / sizelevel)*location_w_1;
		}
		else
		{
			return ((float) height / sizelevel)*location_h_1;
		}
		
	}
	public float getLocation_h_1() {
		return location_h_1;
	}
	public void setLocation_h_1(float location_h_1) {
		percentToPoint(-1,location_h_1);
		this.location_h_1 = location_h_1;
	}
	
	public float getScalex() {
		return scalex;
	}
	public void setScalex(float scalex) {
		this.scalex = scalex;
	}
	public float getScaley() {
		return scaley;
	}
	public void setScaley(float scaley) {
		this.scaley = scaley;
	}
	public int getJumpcount() {
		return jumpcount;
	}
	public void setJumpcount(int jumpcount) {
		this.jumpcount = jumpcount;
	}
	public int getMass() {
		return mass;
	}
	public void setMass(int mass) {
		this.mass = mass;
	}
	
	/**
	 * Moves the object one onestepspeed step in the named direction. Right and Left bounce between
	 * 0 and 95 on the horizontal scale. Down and Crashed both move downward and stop at 100, and
	 * Upside stops at 0. Any other value only sets status.
	 */
	public void movestatus(String value) {
		float tempvalue = 0;
		switch(value)
		{
		case "Right":
			this.status = value;
			tempvalue = location_w_1 + onestepspeed;
			// At the edge, the nested Left call flips status and moves the object, but the
			// setLocation_w_1 below then overwrites that move. Example: 94.9 steps to 95.1 and is
			// clamped to 95; the nested call sets status Left and location 94.7, then 95 is
			// stored.
			if(tempvalue >= 95)
			{
				tempvalue = 95;
				movestatus("Left");
			}
			setLocation_w_1(tempvalue);
			break;
		case "Left":
			this.status = value;
			tempvalue = location_w_1 - onestepspeed;
			// Mirror of the right edge: at 0.1 the step gives -0.1, clamped to 0; the nested Right
			// call sets status Right and location 0.3, then 0 is stored.
			if(tempvalue <= 0)
			{
				tempvalue = 0;
				movestatus("Right");
			}
			setLocation_w_1(tempvalue);
			break;
		case "Upside":
			tempvalue = location_h_1 - onestepspeed;
			if(tempvalue <= 0)
			{
				tempvalue = 0;
			}
			setLocation_h_1(tempvalue);
			break;
		case "Down":
			this.status = value;
			tempvalue = location_h_1 + onestepspeed;
			if(tempvalue >= 100)
			{
				tempvalue = 100;
			}
			setLocation_h_1(tempvalue);
			break;
			
		case "Crashed":
			this.status = value;
			tempvalue = location_h_1 + onestepspeed;
			if(tempvalue >= 100)
			{
				tempvalue = 100;
			}
			setLocation_h_1(tempvalue);
			break;
		default:
			this.status = value;
			break;
		}
		
	}
	
}
