/*
 * Estado de jogo em que a mesa estava antes de uma chamada, para onde ela volta.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

/**
 * Message with the state the table returns to once a truco call is settled; TrucoFachada.receber
 * only stores its value in andamentoAnterior, and receberResposta applies it when the called pair
 * accepts.
 */
public class AndamentoAnteriorForm extends Transmissao {

    /**
     * Default for the empty instance that VerificarRecebimento creates before setDados fills it
     * from the received text.
     */
    private AndamentoType andamento = AndamentoType.AGUARDAR_JOGADORES;

    public AndamentoAnteriorForm() {
    }

    public AndamentoAnteriorForm(AndamentoType andamento) {
        this.andamento = andamento;
    }

    public AndamentoType getAndamento() {
        return andamento;
    }

    public void setAndamento(AndamentoType andamento) {
        this.andamento = andamento;
    }

    @Override
    public TransmissaoDadosType getEnvioSocketType() {
        return TransmissaoDadosType.ANDAMENTO_ANTERIOR;
    }
}
