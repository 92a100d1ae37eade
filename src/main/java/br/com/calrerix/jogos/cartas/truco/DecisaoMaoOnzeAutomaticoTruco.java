/*
 * Decides whether an automatic player plays or runs. It plays on any of the four pair checks or
 * with more than one manilha, and runs otherwise, with no check of who called last.
 */
package br.com.calrerix.jogos.cartas.truco;

public class DecisaoMaoOnzeAutomaticoTruco {

    private TrucoFachada truco;

    public DecisaoMaoOnzeAutomaticoTruco(final TrucoFachada truco) {
	this.truco = truco;
    }

    public boolean isJogar() {
	if (this.truco.isCasalMaiorDupla())
	{
	    return true;
	}
	if (this.truco.isCasalPretoDupla())
	{
	    return true;
	}
	if (this.truco.isCasalMenorDupla())
	{
	    return true;
	}
	if (this.truco.isCasalVermelhoDupla())
	{
	    return true;
	}
	// se tem mais de 1 manilha
	if (this.truco.quantidadeManilhas() > 1)
	{
	    return true;
	}

	return false;
    }

    public boolean isCorrer() {
	return !this.isJogar();
    }

}
