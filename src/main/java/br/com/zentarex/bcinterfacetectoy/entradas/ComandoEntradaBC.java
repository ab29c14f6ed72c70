/*
 * Abstract base for command inputs: one constructor wraps raw received bytes and sets isInput
 * true, the other starts from an empty input for subclasses filled with typed fields and sets it
 * false.
 */
package br.com.zentarex.bcinterfacetectoy.entradas;

public abstract class ComandoEntradaBC {

	private byte[] input;
	private byte[] tags;
	private byte[] tagsOpt;
	private final boolean isInput;

	public ComandoEntradaBC(byte[] input) {
		this.input = input;
		// Tags start as empty arrays, not null, until a setter replaces them.
		tags = new byte[0];
		tagsOpt = new byte[0];
		isInput = true;
	}


	public ComandoEntradaBC() {
		input = new byte[0];
		tags = new byte[0];
		tagsOpt = new byte[0];
		isInput = false;
	}


	public byte[] getInput() {
		return input;
	}

	public byte[] getTags() {
		return tags;
	}

	public byte[] getTagsOpt() {
		return tagsOpt;
	}


	public boolean isInput() {return isInput;}

	public void setInput(byte[] input) {
		this.input = input;
	}

	public void setTags(byte[] tags) {
		this.tags = tags;
	}

	public void setTagsOpt(byte[] tagsOpt) {
		this.tagsOpt = tagsOpt;
	}
}
