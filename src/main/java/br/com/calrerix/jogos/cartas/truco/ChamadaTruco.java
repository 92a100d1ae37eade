/*
 * Turns a player's call into the right truco level for the points at stake and sends the resulting
 * forms through the ProcessamentoEnvio singleton. If the player is already answering a call,
 * chamar sends the raise directly as a TipoChamadaForm. Otherwise it records a fresh call through
 * gravarChamadaJogador. That method sends the response, alerts the caller's partner and saves the
 * previous progress state when play was under way. It then switches the shared TrucoFachada to
 * answering-a-call mode.
 */
package br.com.calrerix.jogos.cartas.truco;

import br.com.calrerix.jogos.cartas.form.AndamentoAnteriorForm;
import br.com.calrerix.jogos.cartas.form.AndamentoForm;
import br.com.calrerix.jogos.cartas.form.RespostaChamadaForm;
import br.com.calrerix.jogos.cartas.form.TipoChamadaForm;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.cartas.type.AcaoTrucoType;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogadorMesaType;

public class ChamadaTruco {

    public static JogadorMesaType chamadaTruco;
    public static JogadorMesaType chamadaSeis;
    public static JogadorMesaType chamadaNove;
    public static JogadorMesaType chamadaDoze;
    private final TrucoFachada truco;

    public ChamadaTruco(final TrucoFachada truco) {
	this.truco = truco;
    }

    public void chamar() {
	// Points map to levels in pairs: 1 or 2 leads to TRUCO or SEIS, 3 or 4 to SEIS or NOVE, 6 or 7
	// to NOVE or DOZE, and 9 or 10 to DOZE or acceptance. Any other value sends nothing. Example:
	// at 3 points while answering a call, novaChamadaNove is sent.
	if (this.truco.getPontuacao().getPontos() == 1 || this.truco.getPontuacao().getPontos() == 2)
	{
	    if (this.truco.getAndamentoType() == AndamentoType.RESPONDER_CHAMADA_ACAO)
	    {
		this.novaChamadaSeis();
	    }
	    else
	    {
		this.chamarTruco();
	    }

	}
	else if (this.truco.getPontuacao().getPontos() == 3 || this.truco.getPontuacao().getPontos() == 4)
	{
	    if (this.truco.getAndamentoType() == AndamentoType.RESPONDER_CHAMADA_ACAO)
	    {
		this.novaChamadaNove();
	    }
	    else
	    {
		this.chamarSeis();
	    }
	}
	else if (this.truco.getPontuacao().getPontos() == 6 || this.truco.getPontuacao().getPontos() == 7)
	{
	    if (this.truco.getAndamentoType() == AndamentoType.RESPONDER_CHAMADA_ACAO)
	    {
		this.novaChamadaDoze();
	    }
	    else
	    {
		this.chamarNove();
	    }
	}
	else if (this.truco.getPontuacao().getPontos() == 9 || this.truco.getPontuacao().getPontos() == 10)
	{
	    if (this.truco.getAndamentoType() == AndamentoType.RESPONDER_CHAMADA_ACAO)
	    {
		// At this level there is nothing higher to raise to, so answering a call means accepting
		// it.
		this.aceitar();
	    }
	    else
	    {
		this.chamarDoze();
	    }
	}
    }

    public void correr() {
	final TipoChamadaForm tipoChamada = new TipoChamadaForm(AcaoTrucoType.CORRE, this.truco.getCadeiraMesaType());
	ProcessamentoEnvio.getInstancia().enviar(tipoChamada);
    }

    public void aceitar() {
	final TipoChamadaForm tipoChamada = new TipoChamadaForm(AcaoTrucoType.ACEITO, this.truco.getCadeiraMesaType());
	ProcessamentoEnvio.getInstancia().enviar(tipoChamada);
    }

    private void chamarTruco() {
	this.gravarChamadaJogador(this.truco.getCadeiraMesaType(), AcaoTrucoType.TRUCO);
    }

    private void chamarSeis() {
	this.gravarChamadaJogador(this.truco.getCadeiraMesaType(), AcaoTrucoType.SEIS);
    }

    private void chamarNove() {
	this.gravarChamadaJogador(this.truco.getCadeiraMesaType(), AcaoTrucoType.NOVE);
    }

    private void chamarDoze() {
	this.gravarChamadaJogador(this.truco.getCadeiraMesaType(), AcaoTrucoType.DOZE);
    }

    /**
     * Raises sent while answering go out only as a TipoChamadaForm. Unlike the chamar methods,
     * they leave the local progress state unchanged.
     */
    private void novaChamadaSeis() {
	final TipoChamadaForm tipoChamada = new TipoChamadaForm(AcaoTrucoType.SEIS, this.truco.getCadeiraMesaType());
	ProcessamentoEnvio.getInstancia().enviar(tipoChamada);
    }

    private void novaChamadaNove() {
	final TipoChamadaForm tipoChamada = new TipoChamadaForm(AcaoTrucoType.NOVE, this.truco.getCadeiraMesaType());
	ProcessamentoEnvio.getInstancia().enviar(tipoChamada);
    }

    private void novaChamadaDoze() {
	final TipoChamadaForm tipoChamada = new TipoChamadaForm(AcaoTrucoType.DOZE, this.truco.getCadeiraMesaType());
	ProcessamentoEnvio.getInstancia().enviar(tipoChamada);
    }

    /**
     * Public, so a call made at any seat can be recorded. respondeuChamada is set only when the
     * seat is this player's own.
     */
    public void gravarChamadaJogador(final CadeiraMesaType cadeira, final AcaoTrucoType acao) {

	if (cadeira == this.truco.getCadeiraMesaType())
	{
	    this.truco.setRespondeuChamada(true);
	}
	final RespostaChamadaForm respostaChamada = new RespostaChamadaForm();
	respostaChamada.setAcao(acao);
	respostaChamada.setPosicao(cadeira);
	ProcessamentoEnvio.getInstancia().enviar(respostaChamada);

	// Only raising actions alert a partner. Partners sit opposite each other, so seats 1 and 3
	// pair up, as do 2 and 4.
	if (acao == AcaoTrucoType.TRUCO || acao == AcaoTrucoType.SEIS || acao == AcaoTrucoType.NOVE || acao == AcaoTrucoType.DOZE)
	{
	    // avisar a cadeira do parceiro de quem chamou
	    if (cadeira == CadeiraMesaType.CADEIRA1)
	    {
		ProcessamentoEnvio.getInstancia().enviar(new TipoChamadaForm(AcaoTrucoType.PARCEIRO, CadeiraMesaType.CADEIRA3));
	    }
	    else if (cadeira == CadeiraMesaType.CADEIRA2)
	    {
		ProcessamentoEnvio.getInstancia().enviar(new TipoChamadaForm(AcaoTrucoType.PARCEIRO, CadeiraMesaType.CADEIRA4));
	    }
	    else if (cadeira == CadeiraMesaType.CADEIRA3)
	    {
		ProcessamentoEnvio.getInstancia().enviar(new TipoChamadaForm(AcaoTrucoType.PARCEIRO, CadeiraMesaType.CADEIRA1));
	    }
	    else if (cadeira == CadeiraMesaType.CADEIRA4)
	    {
		ProcessamentoEnvio.getInstancia().enviar(new TipoChamadaForm(AcaoTrucoType.PARCEIRO, CadeiraMesaType.CADEIRA2));
	    }
	}

	// The current state is sent before setAndamentoType below overwrites it. States that are not
	// play modes are not saved.
	if (this.truco.getAndamentoType().isModoJogar())
	{
	    final AndamentoAnteriorForm andamento = new AndamentoAnteriorForm(this.truco.getAndamentoType());
	    ProcessamentoEnvio.getInstancia().enviar(andamento);
	}
	// The new state is sent to the others and then applied locally, so this client also waits for
	// the answer.
	ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.RESPONDER_CHAMADA_ACAO));

	this.truco.setAndamentoType(AndamentoType.RESPONDER_CHAMADA_ACAO);
    }
}
