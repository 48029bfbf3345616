/*
 * Holds one chat message as Moshi maps it from the server keys named in the @Json annotations,
 * with a nested Content that carries text, an image set or a product card. Items sort by their
 * created string. localState and isDateItem carry no @Json name and start from their initializers.
 * ContentInfo builds a ProductInfo from its own flat name and price when the server sent none, and
 * then keeps it.
 */
package kr.jalveren.iduscommon.data.message;

import java.io.Serializable;

import kr.jalveren.iduscommon.data.info.IDusCouponClientListData;

import com.squareup.moshi.Json;

/**
 * Comparable lets lists of messages be sorted directly through compareTo.
 */
public class MessageItem implements Comparable<MessageItem>, Serializable
{
	@Override
	public int compareTo(MessageItem another) {
		// Compares created strings lexicographically, so the order is chronological only when
		// every value has the same fixed-width format; "9" sorts after "10". A null created on
		// either item throws NullPointerException.
		return created.compareTo(another.created);
	}


	private static final long serialVersionUID = 7799455709704967256L;

	@Json(name = "msg_artist")
	private String artistUuid;

	@Json(name = "msg_conents")
	private Content content;
	
	@Json(name = "created")
	private String created;
	
	@Json(name = "msg_date")
	private String date;
	
	private int localState = 1;
	
	@Json(name = "msg_index")
	private String index;
	
	@Json(name = "msg_sender")
	private String sender;
	
	@Json(name = "msg_state")
	private String state;
	
	@Json(name = "msg_style")
	private String style;
	
	@Json(name = "msg_user")
	private String userUuid;
	
	@Json(name = "uuid")
	private String uuid;
	
	/**
	 * Unlike the other mapped fields this is an int, starting at 0.
	 */
	@Json(name = "group")
	private int group = 0;
	
	private boolean isDateItem = false;
	
	
	
	public String getArtistUuid() {
		return artistUuid;
	}

	public Content getContent() {
		return content;
	}

	public String getCreated() {
		return created;
	}

	public String getDate() {
		return date;
	}
	
	public int getGroup() {
		return group;
	}

	public String getIndex() {
		return index;
	}
	
	public int getLocalState() {
		return localState;
	}
	
	public String getSender() {
		return sender;
	}

	public String getState() {
		return state;
	}

	public String getStyle() {
		return style;
	}

	public String getUserUuid() {
		return userUuid;
	}

	public String getUuid() {
		return uuid;
	}
	
	public boolean isDateItem() {
		return isDateItem;
	}

	public void setArtistUuid( String artistUuid) {
		this.artistUuid = artistUuid;
	}

	public void setContent( Content content) {
		this.content = content;
	}

	public void setCreated( String created) {
		this.created = created;
	}

	public void setDate( String date) {
		this.date = date;
	}
	public void setDateItem(boolean isDateItem) {
		this.isDateItem = isDateItem;
	}

	public void setGroup(int group) {
		this.group = group;
	}
	public void setIndex( String index) {
		this.index = index;
	}
	public void setLocalState(int localState) {
		this.localState = localState;
	}

	public void setSender( String sender) {
		this.sender = sender;
	}

	public void setState( String state) {
		this.state = state;
	}

	public void setStyle( String style) {
		this.style = style;
	}

	public void setUserUuid( String userUuid) {
		this.userUuid = userUuid;
	}

	public void setUuid( String uuid) {
		this.uuid = uuid;
	}	
	/**
	 * Groups the message body; any of contentInfo, imageContent and text stays null when the
	 * server omits its key.
	 */
	public static class Content implements Serializable
	{
		
		@Json(name = "msgconent_info")
		private ContentInfo contentInfo;
		
		@Json(name = "msgconent_Image")
		private ImageContent imageContent;
		
		@Json(name = "msgconent_text")
		private String text;
		
		public ContentInfo getContentInfo() {
			return contentInfo;
		}

		public ImageContent getImageContent() {
			return imageContent;
		}

		public String getText() {
			return text;
		}

		public void setContentInfo( ContentInfo contentInfo) {
			this.contentInfo = contentInfo;
		}

		public void setImageContent( ImageContent imageContent) {
			this.imageContent = imageContent;
		}

		public void setText( String text) {
			this.text = text;
		}

		/**
		 * Holds three PictureItem sizes of one image under ppi_origin, ppi_resize and ppi_thumb;
		 * ContentInfo reuses it for its product image set.
		 */
		public static class ImageContent implements Serializable
		{
			@Json(name = "ppi_origin")
			private PictureItem origin;

			@Json(name = "ppi_resize")
			private PictureItem resize;
			
			@Json(name = "ppi_thumb")
			private PictureItem thumb;
			
			public PictureItem getOrigin() {
				return origin;
			}

			public PictureItem getResize() {
				return resize;
			}

			public PictureItem getThumb() {
				return thumb;
			}

			public void setOrigin( PictureItem origin) {
				this.origin = origin;
			}

			public void setResize( PictureItem resize) {
				this.resize = resize;
			}

			public void setThumb( PictureItem thumb) {
				this.thumb = thumb;
			}
		}
	
		/**
		 * Product card content; it inherits the fields of IDusCouponClientListData and declares
		 * its own serialVersionUID.
		 */
		public static class ContentInfo extends IDusCouponClientListData
		{

			private static final long serialVersionUID = -3991938146488843879L;

			@Json(name="image")
			private String image;
			
			@Json(name="name")
			private String name;
			
			@Json(name="price")
			private String price;
			
			@Json(name="p_images")
			private ImageContent productImages;
			
			@Json(name="p_info")
			private ProductInfo productInfo;
			
			@Json(name="product_uuid")
			private String productUuid;
			
			@Json(name="uuid")
			private String uuid;
			
			
			public String getImage() {
				return image;
			}
			public String getName() {
				return name;
			}
			public String getPrice() {
				return price;
			}
			public ImageContent getProductImages() {
				return productImages;
			}
			/**
			 * When no p_info object arrived, builds one from this item's flat name and price and
			 * caches it, so later setName or setPrice calls do not reach it; its other fields,
			 * such as salePrice, stay null. A ProductInfo from JSON or from setProductInfo is
			 * returned as is.
			 */
			public ProductInfo getProductInfo() {
				if(productInfo == null){
					productInfo = new ProductInfo();
					productInfo.setPrice(price);
					productInfo.setName(name);
				}
				return productInfo;
			}
			public String getProductUuid() {
				return productUuid;
			}
			public String getUuid() {
				return uuid;
			}
			public void setImage( String image) {
				this.image = image;
			}
			public void setName( String name) {
				this.name = name;
			}
			public void setPrice( String price) {
				this.price = price;
			}
			public void setProductImages( ImageContent productImages) {
				this.productImages = productImages;
			}
			public void setProductInfo( ProductInfo productInfo) {
				this.productInfo = productInfo;
			}
			public void setProductUuid( String productUuid) {
				this.productUuid = productUuid;
			}
			public void setUuid( String uuid) {
				this.uuid = uuid;
			}

			/**
			 * Every value, price and item count included, is kept as the string the server sent.
			 */
			public static class ProductInfo implements Serializable
			{
				@Json(name="pi_description")
				private String description;
				
				@Json(name="pi_itemcount")
				private String itemCount;
				
				@Json(name="pi_name")
				private String name;
				
				@Json(name="pi_price")
				private String price;
				
				@Json(name="pi_saleprice")
				private String salePrice;
				
				@Json(name="pi_salestate")
				private String saleState;
		
				public String getDescription() {
					return description;
				}

				public String getItemCount() {
					return itemCount;
				}

				public String getName() {
					return name;
				}

				public String getPrice() {
					return price;
				}

				public String getSalePrice() {
					return salePrice;
				}

				public String getSaleState() {
					return saleState;
				}

				public void setDescription( String description) {
					this.description = description;
				}

				public void setItemCount( String itemCount) {
					this.itemCount = itemCount;
				}

				public void setName( String name) {
					this.name = name;
				}

				public void setPrice( String price) {
					this.price = price;
				}

				public void setSalePrice( String salePrice) {
					this.salePrice = salePrice;
				}

				public void setSaleState( String saleState) {
					this.saleState = saleState;
				}
			}
		}
	}
}
