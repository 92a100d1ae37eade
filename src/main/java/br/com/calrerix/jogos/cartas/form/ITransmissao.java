/*
 * Mensagem que viaja pelo tópico: getDados a escreve em texto e setDados a lê de volta; o
 * cabeçalho traz o jogo, a mesa e a cadeira de quem enviou.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public interface ITransmissao {

    public String getDados();

    public void setDados(String dados);

    public TransmissaoDadosType getEnvioSocketType();

    public CadeiraMesaType getCadeiraMesaType();

    public JogoType getJogoType();

    public int getMesaId();
}
