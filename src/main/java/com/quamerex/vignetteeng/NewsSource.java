/*
 * Holds one feed source as NewsCaster fills it: a display name, link, image, language, and three
 * class, tag and attribute triples for summary, news and image. Fields start as empty strings,
 * either all of them or all but name and link. The setters store their arguments as given and
 * always return true; the getters hand the stored values back, so a field never set reads as an
 * empty string.
 */
package com.quamerex.vignetteeng;

public class NewsSource{
	//attributes

	private String MainName;
	private String MainLink;
	private String MainImage;
	private String Language;
	/**
	 * Summary, News and Image each keep a class, tag and attribute triple, always written together
	 * by SetSummary, SetNews and SetImage.
	 */
	private String SummaryClass;
	private String SummaryTag;
	private String SummaryAttr;
	private String NewsClass;
	private String NewsTag;
	private String NewsAttr;
	private String ImageClass;
	private String ImageTag;
	private String ImageAttr;

	//Constructors
	public NewsSource(){
		this.MainName         ="";
		this.MainLink         ="";
		this.MainImage        ="";
		this.Language         ="";
		this.SummaryClass     ="";
		this.SummaryTag       ="";
		this.SummaryAttr      ="";
		this.NewsClass        ="";
		this.NewsTag          ="";
		this.NewsAttr         ="";
		this.ImageClass       ="";
		this.ImageTag         ="";
		this.ImageAttr        ="";
	}

	/**
	 * Only name and link come from the arguments; the eleven other fields start empty.
	 */
	public NewsSource(String MainName, String MainLink){
		this.MainName  =MainName;
		this.MainLink  =MainLink;
		this.MainImage ="";
		this.Language  ="";
		this.SummaryClass ="";
		this.SummaryTag  ="";
		this.SummaryAttr ="";
		this.NewsClass   ="";
		this.NewsTag    ="";
		this.NewsAttr   ="";
		this.ImageClass ="";
		this.ImageTag   ="";
		this.ImageAttr  ="";
	}
	//Settes
	public boolean SetMainName (String MainName){
		boolean acertion = false;

		this.MainName = MainName;
		acertion = true;


		return acertion;

	}

	public boolean SetMainLink (String MainLink){

		boolean acertion = false;

		this.MainLink = MainLink;
		acertion = true;

		return acertion;

	}
	public boolean SetMainImage (String MainImage){

		boolean acertion = false;

		this.MainImage = MainImage;
		acertion = true;

		return acertion;
	}
	public boolean SetLanguage (String Language){

		boolean acertion = false;

		this.Language = Language;
		acertion = true;

		return acertion;
	}

	/**
	 * Arguments map in order to class, tag and attribute, matching the SummaryClass, SummaryTag
	 * and SummaryAttr keys NewsCaster reads.
	 */
	public boolean SetSummary (String class1,String tag1,String attr1){

		boolean acertion = false;

		this.SummaryClass = class1;
		this.SummaryTag   = tag1;
		this.SummaryAttr  =attr1;
		acertion = true;

		return acertion;
	}

	/**
	 * Same order as SetSummary: class, tag, attribute for the News triple.
	 */
	public boolean SetNews (String class1,String tag1,String attr1){

		boolean acertion = false;

		this.NewsClass = class1;
		this.NewsTag   = tag1;
		this.NewsAttr  = attr1;
		acertion = true;

		return acertion;
	}

	/**
	 * Same order again, filling the Image triple.
	 */
	public boolean SetImage (String class1,String tag1,String attr1){

		boolean acertion = false;

		this.ImageClass = class1;
		this.ImageTag   = tag1;
		this.ImageAttr  = attr1;
		acertion = true;

		return acertion;
	}

	//Gettes
	public String GetMainName(){
		// Returns the name that NewsCaster copies into string_Array and uses as the list row text.
		return this.MainName;
	}

	public String GetMainLink(){
		return this.MainLink;
	}
	public String GetMainImage(){
		return this.MainImage;
	}
	public String GetLanguage(){
		return this.Language;
	}
	public String GetSummaryClass(){
		return this.SummaryClass;
	}
	public String GetSummaryTag(){
		return this.SummaryTag;
	}
	public String GetSummaryAttr(){
		return this.SummaryAttr;
	}
	public String GetNewsClass(){
		return this.NewsClass;
	}
	public String GetNewsTag(){
		return this.NewsTag;
	}
	public String GetNewsAttr(){
		return this.NewsAttr;
	}
	public String GetImageClass(){
		return this.ImageClass;
	}
	public String GetImageTag(){
		return this.ImageTag;
	}
	public String GetImageAttr(){
		return this.ImageAttr;
	}


	//General methods
	public void Display(){
	}
}
