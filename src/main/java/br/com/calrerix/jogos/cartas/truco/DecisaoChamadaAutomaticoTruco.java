/*
 * Decides, from the hand exposed by TrucoFachada, how an automatic player answers a call: raise
 * again, accept or run.
 */
package br.com.calrerix.jogos.cartas.truco;

import br.com.calrerix.jogos.cartas.type.AndamentoRodadaTrucoType;

public class DecisaoChamadaAutomaticoTruco {

    private final TrucoFachada truco;

    public DecisaoChamadaAutomaticoTruco(final TrucoFachada truco) {
	this.truco = truco;
    }

    /**
     * Raises only on strong hands. That means either of the two pair checks, or the zap together
     * with a won first or second round or a tied first round.
     */
    public boolean isNovaChamada() {
	// nao chama de novo se foi o ultimo a chamar
	if (this.truco.isChamouUltimaVez(this.truco.getCadeiraMesaType())) {
	    return false;
	}
	if (this.truco.isCasalMaiorDupla())
	{
	    return true;
	}
	if (this.truco.isCasalPretoDupla())
	{
	    return true;
	}
	// se ganhou a primeira e tem o zap
	if (this.truco.isGanhouRodada(AndamentoRodadaTrucoType.PRIMEIRA) && this.truco.isZap())
	{
	    return true;
	}
	// se ganhou a segunda e tem o zap
	if (this.truco.isGanhouRodada(AndamentoRodadaTrucoType.SEGUNDA) && this.truco.isZap())
	{
	    return true;
	}
	// se empatou a primeira e tem o zap
	return this.truco.isEmpatouRodada(AndamentoRodadaTrucoType.PRIMEIRA) && this.truco.isZap();
    }

    /**
     * Looser than isNovaChamada. The two other pair checks are enough, as is a manilha with a won
     * or tied early round, or any two manilhas.
     */
    public boolean isAceitar() {
	// nao aceita se foi o ultimo a chamar
	if (this.truco.isChamouUltimaVez(this.truco.getCadeiraMesaType())) {
	    return false;
	}
	if (this.truco.isCasalMenorDupla())
	{
	    return true;
	}
	if (this.truco.isCasalVermelhoDupla())
	{
	    return true;
	}
	// se ganhou a primeira e tem manilha
	if (this.truco.isGanhouRodada(AndamentoRodadaTrucoType.PRIMEIRA) && this.truco.isManilha())
	{
	    return true;
	}
	// se ganhou a segunda e tem manilha
	if (this.truco.isGanhouRodada(AndamentoRodadaTrucoType.SEGUNDA) && this.truco.isManilha())
	{
	    return true;
	}
	// se empatou a primeira e tem manilha
	if (this.truco.isEmpatouRodada(AndamentoRodadaTrucoType.PRIMEIRA) && this.truco.isManilha())
	{
	    return true;
	}
	// se tem mais de 1 manilha
	return this.truco.quantidadeManilhas() > 1;
    }

    /**
     * Also true whenever this seat made the last call, since both checks return false then.
     * Example: a player who just called while holding two manilhas gets true here.
     */
    public boolean isCorrer() {
	return !this.isNovaChamada() && !this.isAceitar();
    }

}
