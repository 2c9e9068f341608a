/*
 * Holds one headline: title, web link, body text, image and a selected flag. A new element starts
 * with empty strings and false, or with just title and link given. Every setter stores its
 * argument as given and returns true, so the return value carries no status.
 */
package com.quamerex.vignetteeng;

public class NewsElement{
	private String title;
	private String weblink;
	private String body;
	private String image;
	private boolean selected;
//Constructors
	public NewsElement(){
		this.title = "";
		this.weblink = "";
		this.body    = "";
		this.image   = ""; 
		this.selected = false;
	}

	/**
	 * Body and image start empty and selected false; title and link are stored as passed.
	 */
	public NewsElement(String title, String weblink){
		this.title    = title;
		this.weblink  = weblink;
		this.body     = "";
		this.image    = ""; 
		this.selected = false;
	}
//Settes
	public boolean SetTitle(String title)
	{
		boolean acertion = false;
		this.title = title;
		acertion = true;
		return acertion;
	}


	public boolean SetWeblink(String weblink)
	{
		boolean acertion = false;
		this.weblink = weblink;
		acertion = true;
		return acertion;
	}

	public boolean SetSelected(boolean selected)
	{
		boolean acertion = false;
		this.selected = selected;
		acertion = true;
		return acertion;
	}

	/**
	 * Flips selected; two calls in a row restore the original value.
	 */
	public boolean ToggleSelected()
	{
		boolean acertion = false;
		if(this.selected)
			this.selected = false;
		else
			this.selected = true;
		acertion = true;
		return acertion;
	}
	
	public boolean SetBody(String body)
	{
		boolean acertion = false;
		this.body = body;
		acertion = true;
		return acertion;
	}

	public boolean SetImage(String image)
	{
		boolean acertion = false;
		this.image = image;
		acertion = true;
		return acertion;
	}
//Gettes
	public String GetTitle()
	{
		return this.title;
	}

	public String GetWeblink()
	{
		return this.weblink;
	}
	
	public String GetBody()
	{
		return this.body;
	}
	
	public String GetImage()
	{
		return this.image;
	}

	/**
	 * Reports the flag as last set by SetSelected or ToggleSelected.
	 */
	public boolean GetSelected()
	{
		return this.selected;
	}
	
//General methods
	public void Display()
	{
	}
}
