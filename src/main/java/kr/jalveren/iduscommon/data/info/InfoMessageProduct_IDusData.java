/*
 * Bundles a product's title, uuid, info block and images so they can be attached to a message. The
 * constructor fills empty defaults. clone makes new copies of the two strings and replaces
 * productInfo and productImages with the results of their own clone methods.
 */
package kr.jalveren.iduscommon.data.info;

import java.io.Serializable;

public class InfoMessageProduct_IDusData implements Serializable, Cloneable{

	private static final long	serialVersionUID	=  439302672830959231L;
	
	public String							productName	;		// String		{"STRING", "상품 타이틀명"}
	public String							uuid		;		// String		{"STRING", "상품 고유 uuid"}
	public InfoProduct_IDusData.p_info													productInfo	;
	public InfoProductImages_IDusData													productImages;
	
	public final InfoMessageProduct_IDusData clone()
	{
		InfoMessageProduct_IDusData spawnedClone = null;
		
		try
		{
			// super.clone copies the references first; the following lines then replace each one.
			spawnedClone				= (InfoMessageProduct_IDusData)super.clone();
			spawnedClone.productName	= new String(this.productName);
			spawnedClone.uuid			= new String(this.uuid);

			spawnedClone.productInfo	= this.productInfo.clone();
			spawnedClone.productImages	= this.productImages.clone();
		}
		catch (CloneNotSupportedException e) {

		}
	
		return spawnedClone;			
	}
	
	public InfoMessageProduct_IDusData()
	{
		// Any exception here is swallowed, and the fields after the failing step stay null.
		try {
				this.productName	= "";
				this.uuid			= "";
				
				InfoProduct_IDusData product = new InfoProduct_IDusData();
				// p_info is an inner class of InfoProduct_IDusData, so a throwaway product
				// instance is needed as its enclosing object.
				this.productInfo	= product.new p_info();
				this.productImages	= (InfoProductImages_IDusData)new InfoProductImages_IDusData();
		}
		catch( Exception e) {}
	}
	
	@Override
	public final String toString() {
		// Calls toString on productInfo and productImages directly, so both must be non-null.
		return "InfoMessageProduct_IDusData [p_productname=" + this.productName + ", uuid=" + this.uuid
				+ ", p_info=" + this.productInfo.toString() + ", p_images=" + this.productImages.toString() + "]";
	}
	
}
